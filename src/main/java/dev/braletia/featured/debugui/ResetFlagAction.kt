/*
 * Turns a debug item into a no-argument callback that launches a coroutine clearing that item's
 * override, so callers never suspend.
 */
package dev.braletia.featured.debugui

import dev.braletia.featured.ConfigValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetFlagAction(
    private val scope: CoroutineScope,
    private val configValues: ConfigValues,
    private val item: DebugFlagItem<*>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { configValues.resetOverride(item.param) }
    }
}
