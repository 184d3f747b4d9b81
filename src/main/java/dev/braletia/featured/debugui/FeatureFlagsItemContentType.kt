/*
 * Maps a list index to its item's content type through contentType.
 */
package dev.braletia.featured.debugui

class FeatureFlagsItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
