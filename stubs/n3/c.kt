// Stand-in for Android's dex class loading (shrunk names): on the JVM it adds a class path entry to the loader's
// path field, named by the caller, read and written through ReflectiveFieldAccessor.
package n3

import app.oblanex.providers.ReflectiveFieldAccessor
import java.io.File

object c {
    /** Returns false when the entry does not exist; adds it to the field's path list once otherwise. */
    @JvmStatic
    fun c(loader: ClassLoader?, entry: File?, optimizedDirectory: File?, suppressedExceptions: Boolean, first: Any?, fieldName: String, second: Any?): Boolean {
        if (entry == null || !entry.exists()) return false
        var type: Class<*> = loader!!.javaClass
        while (type.declaredFields.none { it.name == fieldName }) type = type.superclass
        val field = type.getDeclaredField(fieldName).apply { isAccessible = true }
        val accessor = ReflectiveFieldAccessor(loader, field, String::class.java, 0)
        val paths = (accessor.fieldValue as String?).orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }
        if (entry.path !in paths) accessor.setFieldValue((paths + entry.path).joinToString(File.pathSeparator))
        return true
    }
}
