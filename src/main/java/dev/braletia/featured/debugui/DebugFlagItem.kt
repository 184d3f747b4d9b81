/*
 * Turns each registry param into a row holding its effective value and override state, then groups
 * the rows by category for the debug screen.
 */
package dev.braletia.featured.debugui

import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValues

/**
 * One row of the debug screen: a param with its current value and whether it is overridden.
 */
class DebugFlagItem<T>(
    val param: ConfigParam<T>,
    val value: T,
    val isOverridden: Boolean,
)

/**
 * The cast to ConfigParam<Any?> lets value(it) give a typed row, and the rows follow the
 * registry's order.
 */
@Suppress("UNCHECKED_CAST")
internal fun ConfigValues.buildDebugItems(registry: List<ConfigParam<*>>): List<DebugFlagItem<*>> =
    registry.map { DebugFlagItem(it as ConfigParam<Any?>, value(it), isOverridden(it)) }

/** Categories keep the order in which the registry first names them. */
internal fun List<DebugFlagItem<*>>.groupFlagsByCategory(): Map<String, List<DebugFlagItem<*>>> =
    groupBy { it.param.category }
