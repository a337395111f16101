// Stand-in for Play Core's shrunk static helpers: a reflective call and a null check.
package com.google.android.play.core.assetpacks

import java.io.File

object t0 {
    /** Invokes obj's method name(a, File, b) with (x, file, z), looking through its superclasses. */
    @JvmStatic
    fun e0(obj: Any?, name: String, a: Class<*>, x: Any?, file: Any?, b: Class<*>, z: Any?): Any? {
        var type: Class<*>? = obj!!.javaClass
        while (type != null) {
            val method = type.declaredMethods.firstOrNull {
                it.name == name && it.parameterTypes.contentEquals(arrayOf(a, File::class.java, b))
            }
            if (method != null) {
                method.isAccessible = true
                return method.invoke(obj, x, file, z)
            }
            type = type.superclass
        }
        throw NoSuchMethodException(name)
    }

    @JvmStatic
    fun b0(obj: Any?) {
        if (obj == null) throw NullPointerException()
    }
}
