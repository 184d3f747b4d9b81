/*
 * Builds the grouped rows for a ConfigValues and registry and holds them in a state that the
 * LazyColumn reads. While the screen is shown, a LaunchedEffect collects configValues.changes with
 * GroupedFlagsCollector, which gets the same state along with the values and the registry. Each
 * card gets the screen's coroutine scope, so its edits are launched from there.
 */
package dev.braletia.featured.debugui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValues

/**
 * Lists the registry's flags under a header per category, each with controls to override or reset it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FeatureFlagsDebugScreen(
    configValues: ConfigValues,
    registry: List<ConfigParam<*>>,
    modifier: Modifier = Modifier,
) {
    // Keyed on both inputs, as the LaunchedEffect below is, so a new ConfigValues or registry
    // brings fresh rows and a fresh collection.
    val groupedItems = remember(configValues, registry) {
        mutableStateOf(configValues.buildDebugItems(registry).groupFlagsByCategory())
    }
    // The scope lives as long as this composable, so work launched from the cards is cancelled
    // once the screen leaves composition.
    val scope = rememberCoroutineScope()
    LaunchedEffect(configValues, registry) {
        configValues.changes.collect(GroupedFlagsCollector(configValues, registry, groupedItems))
    }
    LazyColumn(modifier) {
        // Each category adds a header item and then its flags, so a category with two flags makes
        // three list items.
        for ((category, items) in groupedItems.value) {
            item { Text(category, Modifier.padding(8.dp), style = MaterialTheme.typography.h6) }
            // Lazy lists give an item whose key is null a default key.
            items(
                items.size,
                FeatureFlagsItemKey(DefaultItemKey, items) as (Int) -> Any,
                FeatureFlagsItemContentType(DefaultItemKey, items),
                FeatureFlagsItemContent(items, scope, configValues) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
    }
}
