// Stand-in for AndroidX's shrunk permission check: hands on to the framework.
package y4

import android.content.Context

object b_2 {
    @JvmStatic
    fun f(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
