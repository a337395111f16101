// Stand-in for Play Core's shrunk split install helper: a plain class.
package q4

class b_2
