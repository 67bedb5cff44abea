/*
 * Robolectric tests of app start-up: the timed splash, the terms page with its accept and decline
 * buttons, a deep link, the bottom tabs with the add button, and the preview composables.
 * Screen.pass and Screen.until step the app forward, and the splash is recognised by walking
 * Compose layout nodes for a painter that covers the whole window. Acceptance is a timestamp under
 * disclaimer.accepted in the default preferences, which accept() seeds so launches skip the terms
 * page. The decline test installs a security manager that records System.exit instead of letting
 * the JVM stop.
 */
package com.selletra.ozziostomy

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.dao.OzziOstomyDB
import com.selletra.ozziostomy.domain.Recommendation
import com.selletra.ozziostomy.ui.DefaultConfigPreview
import com.selletra.ozziostomy.ui.termsAndConditions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.security.Permission
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Jobs 3–6 and 20: splash, terms gate, deep link, the main shell and the previews. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun tearDown() = Screen.tearDown()

    /**
     * Seeds an acceptance value so launches go straight past the terms page, as the deep link test
     * checks.
     */
    private fun accept() = prefs.edit().putLong("disclaimer.accepted", 1L).commit()
    /**
     * The title is the first text starting with the app name; null means the main shell is not
     * shown yet.
     */
    private fun title() = Screen.texts().firstOrNull { it.startsWith("Ozzi Ostomy") }

    /** Compose layout nodes of the activity, walked by reflection (LayoutNode is internal to Compose). */
    private fun layoutNodes(node: LayoutInfo): List<LayoutInfo> = listOf(node) +
        (node.javaClass.getMethod("getZSortedChildren").invoke(node) as MutableVector<*>).asMutableList().flatMap { layoutNodes(it as LayoutInfo) }

    /** Nodes that paint an image over the whole window. */
    private fun fullScreenImages(activity: ComponentActivity): Int {
        // single fails if the window hosts no Compose root view or more than one.
        val owner = Screen.views(activity.window.decorView).filterIsInstance<ViewRootForTest>().single()
        // The root layout node supplies the window size that the count compares against.
        val root = owner.javaClass.getMethod("getRoot").invoke(owner) as LayoutInfo
        // A node counts when it matches the root's width and height and one of its modifiers has
        // Painter in its class name.
        return layoutNodes(root).count { n ->
            n.width == root.width && n.height == root.height && n.getModifierInfo().any { "Painter" in it.modifier.javaClass.simpleName }
        }
    }

    /** The bottom bar's Home and Notifications tabs, left to right. */
    private fun tabs() = Screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }.sortedBy { it.boundsInRoot.left }
    /**
     * The add button is the only clickable without text that carries a shape; single fails if
     * another such node appears.
     */
    private fun fab() = Screen.nodes().single {
        SemanticsActions.OnClick in it.config && Screen.textOf(it).isEmpty() && SemanticsProperties.Shape in it.config
    }

    @Test
    fun splashForTwoSecondsThenTermsAndAcceptOpensHome() {
        val activity = Screen.launch()
        Screen.pass(1900)
        // At 1900 ms the splash image is the only full-window painter.
        assertEquals(1, fullScreenImages(activity))
        // No text is shown while the splash is up.
        assertTrue(Screen.texts().isEmpty())
        Screen.pass(300)
        // By 2200 ms the terms page shows both buttons.
        assertTrue("ACCEPT" in Screen.texts() && "DECLINE" in Screen.texts())
        Screen.pass(1000)
        // A second later the splash image is gone.
        assertEquals(0, fullScreenImages(activity))
        val webView = Screen.views(activity.window.decorView).filterIsInstance<WebView>().single()
        shadowOf(webView).lastLoadDataWithBaseURL.let { assertEquals(listOf(termsAndConditions, "UTF-8"), listOf(it.data, it.encoding)) }
        // Showing the terms stores nothing; 0 is the default for a missing key.
        assertEquals(0L, prefs.getLong("disclaimer.accepted", 0))

        val before = Date().time
        Screen.click("ACCEPT")
        // The stored acceptance time is no earlier than the moment just before the click.
        assertTrue(prefs.getLong("disclaimer.accepted", 0) >= before)
        Screen.until { title() == "Ozzi Ostomy: Main" }
        Screen.pass(1000)
        // After the main view appears, the terms buttons stay gone.
        assertFalse("ACCEPT" in Screen.texts())
    }

    @Test
    fun deepLinkOpensItsViewAfterTheSplashAndNoTermsOnceAccepted() {
        accept()
        // The RECOMMENDATION link lands on the notifications view once the splash ends.
        Screen.launch("RECOMMENDATION")
        Screen.pass(1900)
        assertTrue(Screen.texts().isEmpty())
        var termsShown = false
        // Records whether the terms ever appeared while waiting for the first title.
        Screen.until { termsShown = termsShown || "ACCEPT" in Screen.texts(); title() != null }
        assertEquals("Ozzi Ostomy: Notifications", title())
        assertFalse(termsShown)
    }

    @Test
    fun declineExitsTheProcessWithoutStoringAcceptance() {
        val exits = mutableListOf<Int>()
        // Allows every permission but turns System.exit into a recorded, thrown SecurityException,
        // so the test process keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            Screen.launch()
            Screen.until { "DECLINE" in Screen.texts() }
            try {
                Screen.click("DECLINE")
            } catch (e: Throwable) {
                // System.exit refused by the security manager above surfaces here
            }
        } finally {
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null)
        }
        // Needs at least one exit call, each with status 0.
        assertTrue(exits.isNotEmpty() && exits.all { it == 0 })
        // contains rather than a default, so any stored value would fail.
        assertFalse(prefs.contains("disclaimer.accepted"))
    }

    @Test
    fun tabsSwitchViewsAndPlusOpensABlankReadingOnlyWhileTheDayIsEditable() {
        accept()
        Screen.launch()
        Screen.until { title() == "Ozzi Ostomy: Main" }
        Screen.tap(tabs().last())
        Screen.until { title() == "Ozzi Ostomy: Notifications" }
        Screen.tap(tabs().first())
        Screen.until { title() == "Ozzi Ostomy: Main" }

        // The add button opens the reading view while the day is still editable.
        Screen.tap(fab())
        Screen.until { title() == "Ozzi Ostomy: Reading" }
        val today = Screen.day(0)
        val texts = Screen.texts()
        // The reading view shows today's date with Add but no Delete, marking a new reading.
        assertTrue(SimpleDateFormat("MMM d, yyyy").format(today) in texts && "Add" in texts && "Delete" !in texts)
        val fields = Screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        // Both input fields start empty.
        assertEquals(listOf("", ""), fields)
        Screen.tap(tabs().first())
        Screen.until { title() == "Ozzi Ostomy: Main" }

        // A recommendation for the next day freezes the selected day: "+" does nothing.
        val tomorrow = Date(today.time + 86400000)
        // runBlocking on IO waits for the insert before the UI is polled.
        runBlocking(Dispatchers.IO) {
            // All four dates are one day after Screen.day(0).
            OzziOstomyDB.getDatabase(app).recommendationDAO().insert(Recommendation(0, tomorrow, tomorrow, tomorrow, tomorrow))
        }
        // The main view reacts to the new row with its locked message.
        Screen.until { Screen.texts().any { it.startsWith("You cannot add any Readings") } }
        Screen.tap(fab())
        Screen.pass(1000)
        // A second after the tap the title is still Main, so no reading view opened.
        assertEquals("Ozzi Ostomy: Main", title())
    }

    @Test
    fun previewsRenderTheHomeViewAndASymptomCard() {
        // Paused, the choreographer runs frames only as the clock advances, each 16 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A bare ComponentActivity hosts each preview, without the app's launch flow.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DefaultPreview() }
        Screen.until { title() == "Ozzi Ostomy: Main" }
        // The home preview renders the main shell with both tabs.
        assertEquals(2, tabs().size)
        assertTrue(Screen.texts().any { it.startsWith("Record your ostomy/urine readings") })

        // Replacing the content swaps in the symptom card preview.
        activity.setContent { DefaultConfigPreview() }
        Screen.until { "Very High Ostomy: Past 2 Days" in Screen.texts() }
        val texts = Screen.texts()
        assertTrue("Past 2 Days Ostomy is greater than 2000 cc for each day" in texts)
        // The card shows its advice line, and no app title is present.
        assertTrue("Seek medical attention immediately" in texts && title() == null)
    }
}
