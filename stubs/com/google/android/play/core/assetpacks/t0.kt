// Stand-in for Play Core's shrunk static helpers: hands on to kotlinx, kotlin.random and reflection.
package com.google.android.play.core.assetpacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.random.Random
import kotlin.random.nextInt

object t0 {
    @JvmStatic
    fun F(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** A random int of the inclusive range; IllegalArgumentException when it is empty. */
    @JvmStatic
    fun K(random: Random, range: n7.c): Int = random.nextInt(IntRange(range.first, range.last))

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
