/*
 * Draws one flag as a card, and the runtime type of its value picks the control: a Switch for
 * Boolean, a text field for Int or String, and none for other types. FlagItemCard is not marked
 * @Composable. It takes composer, changed and default explicitly and runs its content with that
 * composer. The card never writes the value itself; every edit and the reset go out through the
 * callbacks.
 */
package dev.braletia.featured.debugui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The card of one flag: its key, whether it is overridden, a control for its value and a Reset
 * button. Bit 5 (32) of `default` leaves `modifier` to its default.
 */
internal fun FlagItemCard(
    item: DebugFlagItem<*>,
    onBooleanToggle: (Boolean) -> Unit,
    onIntChange: (Int) -> Unit,
    onStringChange: (String) -> Unit,
    onReset: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // With default 32 the given modifier is ignored. With default 0 it is used, and it must not be
    // null because !! throws on null.
    val cardModifier = if (default and 32 != 0) Modifier else modifier!!
    val content: @Composable () -> Unit = {
        Card(cardModifier.fillMaxWidth().padding(8.dp, 4.dp)) {
            Column(Modifier.padding(8.dp)) {
                Text(item.param.key)
                Text(if (item.isOverridden) "overridden" else "default")
                // A value of any other type shows no control, but the key, the override state and
                // Reset still appear.
                when (val value = item.value) {
                    is Boolean -> Switch(value, onBooleanToggle)
                    // Text that is no number stays in the field but is not applied.
                    is Int -> FlagTextField(value.toString()) { text -> text.toIntOrNull()?.let(onIntChange) }
                    is String -> FlagTextField(value, onStringChange)
                }
                // Reset is enabled only while the flag is overridden.
                Button(onReset, enabled = item.isOverridden) { Text("Reset") }
            }
        }
    }
    // Runs the composable lambda with this composer, as its compiled form takes it.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Holds what is typed until the flag's value changes. */
@Composable
private fun FlagTextField(value: String, onChange: (String) -> Unit) {
    // Keyed on value, so a change made elsewhere restarts the field from the new value, while
    // typing that leaves the value unchanged keeps the typed text.
    var text by remember(value) { mutableStateOf(value) }
    // The local text is set before onChange, so the field shows what was typed whether or not
    // onChange applies it.
    TextField(text, { text = it; onChange(it) })
}
