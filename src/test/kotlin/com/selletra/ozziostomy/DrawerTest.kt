/*
 * Robolectric tests that open the navigation drawer by tapping semantics nodes, then check the
 * menu entries, the HTML pages loaded into a WebView, the reminder time dropdowns and the
 * per-symptom notification switches. Nodes are found by traits such as a click action, role, pane
 * title or text rather than by tags, so the filters depend on node order and on the top bar ending
 * within 56 root units. Assertions read the default shared preferences to tell values that were
 * saved from values only shown on screen, and tearDown resets Screen after every test.
 */
package com.selletra.ozziostomy

import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.domain.SymptomType
import com.selletra.ozziostomy.ui.DrawerMenuItem
import com.selletra.ozziostomy.ui.about
import com.selletra.ozziostomy.ui.privacyPolicy
import com.selletra.ozziostomy.ui.termsAndConditions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 13–16: the drawer menu, Reminder Settings, Notification Settings and the HTML pages. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * Default preferences of the Robolectric application; tests seed them before Screen.start and
     * read them back after clicks.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Menu titles of every drawer item except MENU, the set that menuShown expects to see.
     */
    private val entries = DrawerMenuItem.values().filter { it != DrawerMenuItem.MENU }.map { it.menuTitle }

    @After
    fun tearDown() = Screen.tearDown()

    /**
     * Every node whose semantics carry a click action, in the order Screen.nodes returns them.
     */
    private fun clickable() = Screen.nodes().filter { SemanticsActions.OnClick in it.config }

    /** The top bar's menu icon: the first clickable node without text in the top bar (the drawer's ✕ comes later). */
    private fun openDrawer() {
        // A height above zero skips collapsed nodes, and a bottom of at most 56 keeps the search
        // inside the top bar strip.
        Screen.tap(clickable().first { Screen.textOf(it).isEmpty() && it.boundsInRoot.height > 0 && it.boundsInRoot.bottom <= 56 })
        // Lets 500 ms pass so the drawer has finished opening before callers check it.
        Screen.pass(500)
    }

    /**
     * The drawer counts as open when some node has both a pane title and a dismiss action.
     */
    private fun drawerOpen() = Screen.nodes().any { it.config.getOrNull(SemanticsProperties.PaneTitle) != null && SemanticsActions.Dismiss in it.config }
    /**
     * Compares sorted lists, so each title must appear exactly once; a missing or doubled title
     * fails.
     */
    private fun menuShown() = Screen.texts().filter { it in entries }.sorted() == entries.sorted()

    @Test
    fun menuShowsFiveEntriesAndEachPageShowsItsHtmlUntilClosed() {
        // The activity is kept so the WebView can be found among its window's views.
        val activity = Screen.start()
        openDrawer()
        assertTrue(drawerOpen() && menuShown())
        for ((entry, html) in listOf("Privacy Policy" to privacyPolicy, "Terms and Conditions" to termsAndConditions, "About" to about)) {
            Screen.click(entry)
            // single fails the test if the page shows no WebView or more than one.
            val webView = Screen.views(activity.window.decorView).filterIsInstance<WebView>().single()
            // The whole text, '#' and curly quotes included, reaches the page as UTF-8, not as a data: URL.
            shadowOf(webView).lastLoadDataWithBaseURL.let { assertEquals(listOf(html, "UTF-8"), listOf(it.data, it.encoding)) }
            // While a page is shown, none of the menu titles stay visible.
            assertTrue(Screen.texts().none { it in entries })
            // ✕ is the last button without text: it closes the drawer, and the menu icon opens it on the menu again.
            Screen.tap(clickable().last { Screen.textOf(it).isEmpty() && it.config.getOrNull(SemanticsProperties.Role) == Role.Button })
            Screen.pass(500)
            assertFalse(drawerOpen())
            openDrawer()
            // Each round ends back on the menu, so the next entry can be clicked.
            assertTrue(drawerOpen() && menuShown())
        }
    }

    /** The four hour/minute toggle buttons of Reminder Settings, in screen order. */
    private fun toggles() = clickable().filter { Screen.textOf(it).toIntOrNull() != null }

    /**
     * Index 0 and 1 are the recommendation hour and minute, 2 and 3 the reading hour and minute,
     * matching the order of stored().
     */
    private fun pick(toggle: Int, value: String) {
        Screen.tap(toggles()[toggle])
        // last prefers a node later in order, so a toggle and a menu item with the same number,
        // such as 18, resolve to the menu item.
        Screen.tap(clickable().last { Screen.textOf(it) == value })
    }

    /**
     * Reads the four reminder values, with -1 meaning the key was never written.
     */
    private fun stored() = listOf("recommendation.hour", "recommendation.minute", "reading.hour", "reading.minute").map { prefs.getInt(it, -1) }

    @Test
    fun reminderSettingsPickTimesFromDropdownsSaveStoresThemAndCloseDoesNot() {
        Screen.start()
        openDrawer()
        Screen.click("Reminder Settings")
        // Before any save the toggles show the defaults 9:30 and 18:30.
        assertEquals(listOf("9", "30", "18", "30"), toggles().map { Screen.textOf(it) })
        assertTrue(Screen.texts().any { "\u2714 Terms & Conditions accepted" in it })
        pick(0, "7")
        pick(1, "45")
        pick(2, "20")
        pick(3, "5")
        assertEquals(listOf("7", "45", "20", "5"), toggles().map { Screen.textOf(it) })
        // Picking only changes the screen; nothing is stored before Save.
        assertEquals(listOf(-1, -1, -1, -1), stored())
        Screen.click("Save")
        // Save writes all four values at once.
        assertEquals(listOf(7, 45, 20, 5), stored())
        // Save also closes the drawer.
        assertFalse(drawerOpen())

        openDrawer()
        Screen.click("Reminder Settings")
        // Reopening reads the saved values back into the toggles.
        assertEquals(listOf("7", "45", "20", "5"), toggles().map { Screen.textOf(it) })
        pick(0, "8")
        Screen.click("Close")
        // Close drops the unsaved pick of 8, so the stored values keep the earlier save.
        assertEquals(listOf(7, 45, 20, 5), stored())
        assertFalse(drawerOpen())
    }

    /**
     * Switch nodes in screen order; indexing them by SymptomType ordinal relies on one card per
     * type in enum order.
     */
    private fun switches() = Screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
    private fun on(node: SemanticsNode) = node.config[SemanticsProperties.ToggleableState] == ToggleableState.On

    @Test
    fun notificationSettingsShowACardPerSymptomTypeWithItsStoredSwitchAndTaskHelp() {
        // commit writes synchronously, so the false value is stored before the screen starts.
        prefs.edit().putBoolean(SymptomType.NO_URINE_PAST_ONE_DAY.name, false).commit()
        Screen.start()
        openDrawer()
        Screen.click("Notification Settings")
        val screen = Screen.texts().joinToString("\n")
        // The title is also the failure message, naming the type whose text is missing.
        SymptomType.values().forEach { assertTrue(it.title, it.title in screen && it.detail in screen) }
        // Only the seeded false switch is off; every other type shows on without any stored value.
        assertEquals(SymptomType.values().map { it != SymptomType.NO_URINE_PAST_ONE_DAY }, switches().map { on(it) })

        Screen.tap(switches()[SymptomType.LOW_OSTOMY_PAST_ONE_DAY.ordinal])
        Screen.tap(switches()[SymptomType.NO_URINE_PAST_ONE_DAY.ordinal])
        assertFalse(prefs.getBoolean(SymptomType.LOW_OSTOMY_PAST_ONE_DAY.name, true))
        // Each tap flips the switch and stores the new value under the type's name.
        assertTrue(prefs.getBoolean(SymptomType.NO_URINE_PAST_ONE_DAY.name, false))
        // A fresh query shows the flipped state after the tap.
        assertFalse(on(switches()[SymptomType.LOW_OSTOMY_PAST_ONE_DAY.ordinal]))

        // ⓘ on the first card's task (LOW_OSTOMY_PAST_ONE_DAY: emergency consultation) opens its help.
        val help = "Call your physician/healthcare provider, or go to the emergency department."
        // first picks the button on the first card.
        Screen.tap(clickable().first { Screen.textOf(it) == "\u2139" })
        assertTrue(Screen.texts().any { help in it })
        Screen.click("Ok")
        // Ok closes the help dialog, so its text disappears.
        assertFalse(Screen.texts().any { help in it })
    }
}
