/*
 * Maps a list index to its item's key through key.
 */
package dev.braletia.featured.debugui

class FeatureFlagsItemKey(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
