// Stand-in for AndroidX's shrunk permission request: hands on to the framework.
package y

import android.app.Activity

object a_2 {
    @JvmStatic
    fun c(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
