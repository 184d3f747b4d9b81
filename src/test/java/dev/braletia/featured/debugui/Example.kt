/*
 * Opens a desktop window with the debug screen over three flags in two categories, using one
 * ConfigValues for the whole application.
 */
package dev.braletia.featured.debugui

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValues

/** The host app's part: a window showing the screen over a few flags. */
fun main() {
    // Created outside application, so the same instance and its overrides stay in place while the
    // window content recomposes.
    val configValues = ConfigValues()
    val registry = listOf(
        ConfigParam("dark_mode", false, "UI"),
        ConfigParam("page_size", 20, "Network"),
        ConfigParam("endpoint", "https://example.invalid", "Network"),
    )
    application {
        Window(::exitApplication, title = "Feature flags") { FeatureFlagsDebugScreen(configValues, registry) }
    }
}
