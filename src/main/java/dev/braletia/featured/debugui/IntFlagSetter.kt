/*
 * Stores a new value as an override of the row's param by launching on the given scope, so it can
 * serve as a card's (Any) -> Unit callback.
 */
package dev.braletia.featured.debugui

import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IntFlagSetter(
    private val scope: CoroutineScope,
    private val configValues: ConfigValues,
    private val item: DebugFlagItem<*>,
) : (Any) -> Unit {
    override fun invoke(newValue: Any) {
        // The override lands after invoke returns. The cast is unchecked, so newValue must match
        // item.param's real type.
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val param = item.param as ConfigParam<Any>
            // override stores the value and emits it, so the screen's collector also sees this
            // change.
            configValues.override(param, newValue)
        }
    }
}
