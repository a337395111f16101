/*
 * Implements three interfaces by handing each call to helper code and adds a zip extractor. a
 * returns a new b_2. For c, the name makeDexElements and the list parameter types are passed to
 * t0.e0, and its result is cast to an object array. The other overrides forward their arguments
 * unchanged. unzip streams every zip entry into a target directory, checking each entry's resolved
 * path with resolveEntry before it creates a directory or writes a file.
 */
package app.core

import com.google.android.gms.internal.measurement.k
import com.google.android.play.core.assetpacks.t0
import f5.f_2
import q4.b_2
import r4.j0_2
import r4.n0_2
import r4.t_2
import r4.w_2
import r4.x
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class MultiDexInstaller : j0_2, w_2, t_2 {
    override fun a(): Any {
        return b_2()
    }

    override fun c(
        dexPathList: Any?,
        files: ArrayList<out File>?,
        optimizedDirectory: File?,
        suppressedExceptions: ArrayList<IOException>?
    ): Array<Any?> {
        return t0.e0(
            dexPathList,
            "makeDexElements",
            ArrayList::class.java,
            files,
            optimizedDirectory,
            ArrayList::class.java,
            suppressedExceptions
        ) as Array<Any?>
    }

    override fun e(
        classLoader: ClassLoader?,
        additionalClassPathEntries: File?,
        optimizedDirectory: File?,
        suppressedExceptions: Boolean
    ): Boolean {
        return n3.c.c(
            classLoader,
            additionalClassPathEntries,
            optimizedDirectory,
            suppressedExceptions,
            x(),
            "path",
            x()
        )
    }

    override fun g(obj: ClassLoader?, collection: HashSet<File?>) {
        k.d(obj, collection, n0_2())
    }

    companion object {
        /**
         * Opens path + zipname by plain concatenation, so path needs its own trailing separator.
         * An IOException stops extraction and is logged with the zip name, and files already
         * written stay in place. Both streams are closed in every case.
         */
        fun unzip(path: String, zipname: String, targetDir: String) {
            var zipFile: FileInputStream? = null
            var zipInputStream: ZipInputStream? = null
            try {
                zipFile = FileInputStream(path + zipname)
                zipInputStream = ZipInputStream(
                    BufferedInputStream(
                        zipFile
                    )
                )
                val buffer = ByteArray(1024)
                var zipEntry: ZipEntry?
                while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                    // An entry whose resolved file falls outside the base directory gets null and
                    // is skipped without writing.
                    val entryName: String = zipEntry!!.getName() ?: ""
                    val target = resolveEntry(targetDir, entryName)
                    if (target == null) {
                        zipInputStream.closeEntry()
                        continue
                    }
                    if (zipEntry!!.isDirectory) {
                        target.mkdirs()
                    } else {
                        val fout = FileOutputStream(target)
                        try {
                            // Copies the entry in chunks of up to 1024 bytes until read returns -1
                            // at the end of the entry.
                            while (true) {
                                val c: Int = zipInputStream.read(buffer)
                                if (c == -1) {
                                    break
                                }
                                fout.write(buffer, 0, c)
                            }
                        } finally {
                            fout.close()
                        }
                        zipInputStream.closeEntry()
                    }
                }

            } catch (ex: IOException) {
                f_2.a().b("This is the unpackZip func exception!")
                f_2.a().b("ZIP: $zipname")
                f_2.a().c(ex)
            } finally {
                zipInputStream?.close()
                zipFile?.close()
            }
        }

        /**
         * Returns the canonical file for targetDir + name if it is the base directory or lies
         * under it, otherwise null. The base is the parent of targetDir + "_". So "/d/out/" gives
         * the base "/d/out", while "/d/out" gives "/d". Under "/d/out/", an entry "../x" resolves
         * to "/d/x" and is refused.
         */
        private fun resolveEntry(targetDir: String, name: String): File? {
            val base = File(targetDir + "_").absoluteFile.parentFile ?: return null
            val basePath = base.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val out = File(targetDir + name).canonicalFile
            return if (out.path == basePath || out.path.startsWith(prefix)) out else null
        }
    }
}
