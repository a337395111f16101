// Stand-in for kotlinx's shrunk global coroutine scope: hands on to GlobalScope.
package r7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

@OptIn(DelicateCoroutinesApi::class)
object p0 : CoroutineScope by GlobalScope {
    @JvmField val o = this
}
