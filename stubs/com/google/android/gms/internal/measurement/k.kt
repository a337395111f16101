// Stand-in for Android's native library loading in split install (shrunk names): on the JVM it adds each folder of
// the set to the loader's path field through n3.c.
package com.google.android.gms.internal.measurement

import r4.n0_2
import r4.x
import java.io.File

object k {
    @JvmStatic
    fun d(loader: ClassLoader?, folders: Set<File?>, helper: n0_2) {
        for (folder in folders) n3.c.c(loader, folder, null, false, x(), "path", x())
    }
}
