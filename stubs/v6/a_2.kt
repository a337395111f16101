// Stand-in for AndroidX's shrunk observable value (LiveData): l(value) sets it.
package v6

/**
 * Setting a value notifies no observers, unlike LiveData.
 */
class a_2<T> {
    @Volatile
    var value: T? = null

    fun l(value: T) {
        this.value = value
    }
}
