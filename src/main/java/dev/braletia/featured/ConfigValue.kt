package dev.braletia.featured

/**
 * What [ConfigValues] emits when a value changes: the param and its value from then on.
 */
data class ConfigValue<T>(
    val param: ConfigParam<T>,
    val value: T,
)
