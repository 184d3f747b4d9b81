/*
 * Turns a debug item into a Boolean callback that launches, on each call, a coroutine writing the
 * new value as an override.
 */
package dev.braletia.featured.debugui

import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BooleanFlagSetter(
    private val scope: CoroutineScope,
    private val configValues: ConfigValues,
    private val item: DebugFlagItem<*>,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        scope.launch {
            // Unchecked cast, so callers must pass an item whose param holds Boolean values.
            @Suppress("UNCHECKED_CAST")
            val boolParam = item.param as ConfigParam<Boolean>
            configValues.override(boolParam, newValue)
        }
    }
}
