// Stand-in for Play Core's shrunk internal runtime exception.
package com.google.android.play.core.internal

class zzbx(message: String, cause: Throwable) : RuntimeException(message, cause)
