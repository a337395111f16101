package callfilter.app

import standin.DataServer
import java.io.File
import java.net.BindException

/** The stand-in data and licence server of stubs/, started once, serving target/standin. */
object StandIn {
    val folder: File by lazy {
        val folder = File("target/standin").absoluteFile.apply { mkdirs() }
        try {
            DataServer.start(folder)
        } catch (e: BindException) {
            // already started by another test class loader
        }
        folder
    }
}
