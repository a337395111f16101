/*
 * Holds a flag read across threads; @Volatile makes each write visible to other threads at once.
 */
package shared

object SharedState {
    /** Set while a manual database update runs. */
    @JvmField
    @Volatile
    var isUpdating = false
}
