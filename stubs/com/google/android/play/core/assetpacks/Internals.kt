// Stand-ins for Play Core's shrunk asset pack internals: types passed on, and constructed ones keeping their values.
package com.google.android.play.core.assetpacks

import android.content.Context
import app.oblanex.di.Lazy
import app.oblanex.support.PackSettings

class h2_2(@JvmField val context: Context) {
    fun b(): Context = context
}

class p_2(@JvmField val a: Context, @JvmField val b: r0_2, @JvmField val c: o1_2)

class t_2(
    @JvmField val a: Context, @JvmField val b: y0_2, @JvmField val c: o0_2, @JvmField val d: Lazy, @JvmField val e: r0_2,
    @JvmField val f: g0_2, @JvmField val g: Lazy, @JvmField val h: Lazy, @JvmField val i: o1_2
)

class k0_2(@JvmField val a: v, @JvmField val b: Lazy, @JvmField val c: Lazy, @JvmField val d: r0_2, @JvmField val e: o1_2)

class o1_2(@JvmField val a: v, @JvmField val b: p1_2, @JvmField val c: PackSettings)

class r0_2
class o0_2
class y0_2
class g0_2
class v
class p1_2
class j2_2
