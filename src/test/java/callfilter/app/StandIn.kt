/*
 * Starts an HTTPS server in a separate Java process the first time folder is read, and blocks
 * until that server accepts TCP connections. Any test that needs the server therefore reads folder
 * before anything else. Tests drop zip archives into the folder with zip, and waitFor drives
 * Robolectric's main looper while they wait for background work. The folder and the process
 * outlive single tests and are shared by every test class in the JVM, so files written by one test
 * stay visible to the next.
 */
package callfilter.app

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.DataServer
import java.io.File
import java.io.FileOutputStream
import java.net.Socket
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The stand-in data and licence server of stubs/, started once, serving target/standin; and test helpers. */
object StandIn {
    /**
     * The first read does the whole start-up; later reads return the same folder and start no new
     * process.
     */
    val folder: File by lazy {
        val folder = File("target/standin").absoluteFile.apply { mkdirs() }
        // Its own JVM: inside Robolectric's sandbox the JDK's TLS server can't load its key store.
        val store = System.getProperty("javax.net.ssl.trustStore")
        // The child runs from target/classes and gets as its key store the same file this JVM was
        // given as its trust store.
        val server = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "-cp", "target/classes",
            "-Djavax.net.ssl.keyStore=$store", "-Djavax.net.ssl.keyStorePassword=changeit",
            DataServer::class.java.name, folder.path
        ).inheritIO().start()
        // Only this hook ends the child process, when the test JVM exits; nothing else stops it.
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        // Readiness means a plain TCP connect to the server's port succeeds; if that does not
        // happen within 10 s, waitFor fails the test.
        waitFor { runCatching { Socket("127.0.0.1", 61980).close() }.isSuccess }
        folder
    }

    /** Writes a zip of name -> content into the given file. */
    fun zip(file: File, entries: Map<String, ByteArray>) = ZipOutputStream(FileOutputStream(file)).use { out ->
        for ((name, content) in entries) {
            // Entries are written in the map's iteration order, and since map keys are unique, no
            // name repeats in the archive.
            out.putNextEntry(ZipEntry(name))
            out.write(content)
        }
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each pass first runs all queued main-looper tasks, because posted callbacks in
            // Robolectric run only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last check after the deadline turns a timeout into an assertion failure with the
        // message "timed out" instead of a silent return.
        assertTrue("timed out", condition())
    }
}
