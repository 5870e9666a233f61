package util

/**
 * The copy is shallow, so the elements themselves are shared.
 */
object CollectionUtils {
    /**
     * A new list holding the elements of [list] at this moment; later changes to either list
     * don't reach the other.
     */
    fun <T> copyList(list: Collection<T>): MutableList<T> = ArrayList(list)
}
