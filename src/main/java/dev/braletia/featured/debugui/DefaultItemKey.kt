/*
 * Key function that returns null for every item, whatever it is.
 */
package dev.braletia.featured.debugui

internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
