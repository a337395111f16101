// Stand-ins for Play Core's shrunk split install types: the interfaces MultiDexInstaller implements, and plain classes.
package r4

import java.io.File
import java.io.IOException

interface j0_2 {
    fun a(): Any
}

interface w_2 {
    fun c(dexPathList: Any?, files: ArrayList<out File>?, optimizedDirectory: File?, suppressedExceptions: ArrayList<IOException>?): Array<Any?>
}

interface t_2 {
    fun e(classLoader: ClassLoader?, additionalClassPathEntries: File?, optimizedDirectory: File?, suppressedExceptions: Boolean): Boolean

    fun g(obj: ClassLoader?, collection: HashSet<File?>)
}

class x
class n0_2
