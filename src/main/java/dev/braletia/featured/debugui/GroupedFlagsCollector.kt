/*
 * Acts as a flow collector that ignores the emitted value itself: each emission rebuilds items
 * from the whole registry via configValues, then replaces the Compose state map wholesale, so
 * readers of groupedItems recompose with fresh groups.
 */
package dev.braletia.featured.debugui

import androidx.compose.runtime.MutableState
import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValue
import dev.braletia.featured.ConfigValues
import kotlinx.coroutines.flow.FlowCollector

// Rebuilds and regroups all debug items whenever any config value changes.
internal class GroupedFlagsCollector(
    private val configValues: ConfigValues,
    private val registry: List<ConfigParam<*>>,
    private val groupedItems: MutableState<Map<String, List<DebugFlagItem<*>>>>,
) : FlowCollector<ConfigValue<*>> {
    override suspend fun emit(value: ConfigValue<*>) {
        val items = configValues.buildDebugItems(registry)
        groupedItems.value = items.groupFlagsByCategory()
    }
}
