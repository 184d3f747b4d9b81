/*
 * Renders one row of a lazy feature-flag list. It casts the item at the given index to
 * DebugFlagItem, builds four callbacks (boolean toggle, int change, string change and reset) from
 * scope, configValues and that item, and hands them all to FlagItemCard. The caller's changed
 * bitmask is widened into dirty by asking the composer whether itemScope and index changed. Dirty
 * then decides whether the body runs or the composer skips to the group end. Callbacks are cached
 * in the composition, so they stay the same objects across recompositions while their inputs are
 * the same instances.
 */
package dev.braletia.featured.debugui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import dev.braletia.featured.ConfigValues
import kotlinx.coroutines.CoroutineScope

class FeatureFlagsItemContent(
    private val items: List<Any?>,
    private val scope: CoroutineScope,
    private val configValues: ConfigValues,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // Bits 0x6 hold the state of itemScope; when the caller left them at zero, the composer is
        // asked and 4 (changed) or 2 (same) is added.
        val changed1 =
            if (changed and 0x6 == 0) {
                changed or if (composer.changed(itemScope)) 4 else 2
            } else {
                changed
            }
        // Bits 0x30 do the same for index with 32 or 16; for changed = 0 and a new index, dirty
        // gets 32.
        val dirty =
            if (changed and 0x30 == 0) {
                changed1 or if (composer.changed(index)) 32 else 16
            } else {
                changed1
            }
        // With changed = 0 and both inputs the same, dirty is 0x12 and masking with 0x93 gives
        // 0x12, not 0x92, so the body still runs; bit 0 is passed as the second argument.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                )
            }
            // Throws unless index is within items and that element is a DebugFlagItem.
            val item = items[index] as DebugFlagItem<*>
            composer.startReplaceGroup(-1730185257)
            sourceInformation(
                composer,
                "CN(item)*143@6480L411,152@6937L407,161@7389L407,170@7845L187,141@6379L1680:FeatureFlagsDebugScreen.kt#7kt5o6",
            )
            // Each callback is remembered and recreated when scope, configValues or item change.
            sourceInformationMarkerStart(composer, -332905129, "CC(remember):FeatureFlagsDebugScreen.kt#9igjgp")
            // Boolean or does not short-circuit, so all three changedInstance calls run and each
            // input is compared on every pass.
            val onBooleanToggle =
                composer.cache(
                    composer.changedInstance(scope) or composer.changedInstance(configValues) or
                        composer.changedInstance(item),
                ) { BooleanFlagSetter(scope, configValues, item) }
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -332890509, "CC(remember):FeatureFlagsDebugScreen.kt#9igjgp")
            val onIntChange =
                composer.cache(
                    composer.changedInstance(scope) or composer.changedInstance(configValues) or
                        composer.changedInstance(item),
                ) { IntFlagSetter(scope, configValues, item) }
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -332876045, "CC(remember):FeatureFlagsDebugScreen.kt#9igjgp")
            val onStringChange =
                composer.cache(
                    composer.changedInstance(scope) or composer.changedInstance(configValues) or
                        composer.changedInstance(item),
                ) { StringFlagSetter(scope, configValues, item) }
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -332861673, "CC(remember):FeatureFlagsDebugScreen.kt#9igjgp")
            val onReset =
                composer.cache(
                    composer.changedInstance(scope) or composer.changedInstance(configValues) or
                        composer.changedInstance(item),
                ) { ResetFlagAction(scope, configValues, item) }
            sourceInformationMarkerEnd(composer)
            // Modifier is left to its default (bit 5 of the default mask).
            FlagItemCard(
                item,
                onBooleanToggle,
                onIntChange,
                onStringChange,
                onReset,
                null,
                composer,
                0xE and ((0xE and dirty) shr 3),
                32,
            )
            // Closes the group opened by startReplaceGroup, and the two must stay paired.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipped rows keep their previous content, and no callbacks are rebuilt.
            composer.skipToGroupEnd()
        }
    }
}
