package com.selletra.ozziostomy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.selletra.ozziostomy.dao.OzziOstomyDB
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Drives the app's screens under Robolectric: launches MainActivity, lets time pass in frames,
 * reads the texts of every window (activity, dialogs, popups) and taps nodes by their text.
 */
object Screen {
    fun launch(viewType: String? = null): MainActivity {
        // Frames come only as time passes, so an open dropdown's frame loop can't stall idling.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        viewType?.let { intent.putExtra("VIEW_TYPE", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun pass(millis: Long = 320) {
        for (step in 0 until millis / 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    fun nodes(): List<SemanticsNode> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.map { windows.getRootView(it) }.filter { it.isAttachedToWindow }
            .flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString(" ")

    fun texts(): List<String> = nodes().map { textOf(it) }.filter { it.isNotEmpty() }

    /** Taps the last clickable node whose text contains [text] (dialogs and popups come last), then lets 320 ms pass. */
    fun click(text: String) {
        val node = nodes().last { SemanticsActions.OnClick in it.config && text in textOf(it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pass()
    }

    /** Lets time pass until [done] holds: Room works on its own threads and posts back to the main looper. */
    fun until(done: () -> Boolean) {
        repeat(250) { if (done()) return; Thread.sleep(20); pass(32) }
        check(done()) { "still not done; on screen: ${texts()}" }
    }

    /** Forgets the database singleton, whose file each new test's app no longer has. */
    fun closeDatabase() {
        OzziOstomyDB::class.java.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as OzziOstomyDB?)?.close()
            set(null, null)
        }
    }
}
