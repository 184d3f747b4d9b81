/*
 * Keeps per-param overrides in a map and falls back to each param's default where none is stored.
 * Each override or reset updates the map first and then emits the new effective value on changes.
 */
package dev.braletia.featured

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Overrides kept in memory over the params' defaults.
 */
class ConfigValues {
    private val overrides = mutableMapOf<ConfigParam<*>, Any?>()
    /**
     * No replay, so a collector that subscribes later sees only changes made after it starts.
     */
    private val changeFlow = MutableSharedFlow<ConfigValue<*>>()

    /** Emits once for each override or reset. */
    val changes: Flow<ConfigValue<*>> get() = changeFlow

    @Suppress("UNCHECKED_CAST")
    fun <T> value(param: ConfigParam<T>): T =
        if (param in overrides) overrides[param] as T else param.defaultValue

    fun isOverridden(param: ConfigParam<*>): Boolean = param in overrides

    suspend fun <T> override(param: ConfigParam<T>, value: T) {
        overrides[param] = value
        changeFlow.emit(ConfigValue(param, value))
    }

    suspend fun <T> resetOverride(param: ConfigParam<T>) {
        overrides.remove(param)
        changeFlow.emit(ConfigValue(param, param.defaultValue))
    }
}
