/*
 * Drives the debug screen through Compose UI tests over one Boolean, one Int and one String flag
 * in two categories. Each test checks that ConfigValues and the shown nodes agree. JUnit makes a
 * new instance for each test method, so every test starts with a fresh ConfigValues and no
 * overrides.
 */
package dev.braletia.featured.debugui

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import dev.braletia.featured.ConfigParam
import dev.braletia.featured.ConfigValues
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class FeatureFlagsDebugScreenTest {
    private val darkMode = ConfigParam("dark_mode", false, "UI")
    private val retries = ConfigParam("retries", 3, "Network")
    private val endpoint = ConfigParam("endpoint", "prod", "Network")
    private val values = ConfigValues()

    /**
     * The screen is set as content before the test body runs, so every check sees the composed
     * list.
     */
    private fun screen(block: ComposeUiTest.() -> Unit) = runComposeUiTest {
        setContent { FeatureFlagsDebugScreen(values, listOf(darkMode, retries, endpoint)) }
        block()
    }

    @Test
    fun listsEachFlagUnderItsCategory() = screen {
        // The tops must rise strictly: the UI header, dark_mode, the Network header, then retries
        // and endpoint in registry order. sorted().distinct() equals the list only then.
        val tops = listOf("UI", "dark_mode", "Network", "retries", "endpoint")
            .map { onNodeWithText(it).getUnclippedBoundsInRoot().top }
        assertEquals(tops.sorted().distinct(), tops)
    }

    @Test
    fun switchOverridesBooleanFlag() = screen {
        onNode(isToggleable()).performClick()
        // The click launches the override on the screen's scope, and waitForIdle lets it finish
        // before the value is read.
        waitForIdle()
        assertEquals(true, values.value(darkMode))
        onNode(isToggleable()).assertIsOn()
        onNodeWithText("overridden").assertExists()
    }

    @Test
    fun appliesOnlyNumbersToIntFlag() = screen {
        onNode(hasSetTextAction() and hasText("3")).performTextReplacement("12")
        waitForIdle()
        assertEquals(12, values.value(retries))
        // "twelve" gives null from toIntOrNull, so nothing is applied and the stored value stays
        // 12.
        onNode(hasSetTextAction() and hasText("12")).performTextReplacement("twelve")
        waitForIdle()
        assertEquals(12, values.value(retries))
    }

    @Test
    fun appliesTextToStringFlag() = screen {
        onNode(hasSetTextAction() and hasText("prod")).performTextReplacement("staging")
        waitForIdle()
        assertEquals("staging", values.value(endpoint))
    }

    @Test
    fun resetGivesDefaultAgain() {
        // The override is made before setContent, so the rows start out overridden and Reset
        // starts enabled.
        runBlocking { values.override(darkMode, true) }
        screen {
            // Only darkMode is overridden, so the one enabled Reset belongs to it.
            onNode(hasText("Reset") and isEnabled()).performClick()
            waitForIdle()
            assertEquals(false, values.value(darkMode))
            onNodeWithText("overridden").assertDoesNotExist()
        }
    }

    @Test
    fun showsOverrideMadeByTheApp() = screen {
        // The override comes from outside the UI after the screen has been composed. The checks
        // pass only if the collected change reaches the shown rows.
        runBlocking { values.override(retries, 9) }
        onNode(hasSetTextAction() and hasText("9")).assertExists()
        onNodeWithText("overridden").assertExists()
    }
}
