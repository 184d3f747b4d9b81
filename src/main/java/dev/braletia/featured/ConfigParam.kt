package dev.braletia.featured

/**
 * A flag: its key, the value it has while nothing overrides it, and the category it is listed under.
 */
class ConfigParam<T>(
    val key: String,
    val defaultValue: T,
    val category: String,
)
