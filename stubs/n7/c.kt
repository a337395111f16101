// Stand-in for kotlin's shrunk inclusive int range.
package n7

class c(@JvmField val first: Int, @JvmField val last: Int)
