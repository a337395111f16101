// Stand-in for AppCompat's shrunk Runnable that finishes showing a search view.
package androidx.appcompat.widget

class b1_2(kind: Int, target: Any) : androidx.activity.b_2(kind, target)
