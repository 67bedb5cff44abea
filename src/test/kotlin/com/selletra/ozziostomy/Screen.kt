package com.selletra.ozziostomy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CalendarView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.dao.OzziOstomyDB
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.domain.LogItem
import com.selletra.ozziostomy.repo.LogEntryRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Calendar
import java.util.Date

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

    /** Accepts the terms, launches MainActivity and waits for HOME. */
    fun start(): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("disclaimer.accepted", 1L).commit()
        return launch().also { until { "Ozzi Ostomy: Main" in texts() } }
    }

    /** Invokes [node]'s click action, then lets 320 ms pass. */
    fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pass()
    }

    /** [view] and every view under it, depth first. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Midnight (or [hour]:[minute]) of the day [daysAgo] days before today. */
    fun day(daysAgo: Int, hour: Int = 0, minute: Int = 0): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** Stores a reading at [time] with its ostomy and urine values, as the Reading screen's Add does. */
    fun seed(time: Date, ostomy: Double, urine: Double) = runBlocking {
        LogEntryRepository(RuntimeEnvironment.getApplication()).insert(LogEntryWithLogItems(LogEntry(0, time),
            listOf(LogItem(readingType = "OSTOMY", readingValue = ostomy), LogItem(readingType = "URINE", readingValue = urine))))
    }

    /** Picks [date]'s day in HOME's CalendarView as a tap on it does: through its date-change listener. */
    fun pickDay(activity: Activity, date: Date) {
        val calendar = views(activity.window.decorView).filterIsInstance<CalendarView>().single()
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        var type: Class<*> = delegate.javaClass
        while (type.declaredFields.none { it.type == CalendarView.OnDateChangeListener::class.java }) type = type.superclass
        val listener = type.declaredFields.first { it.type == CalendarView.OnDateChangeListener::class.java }
            .apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
        val d = Calendar.getInstance().apply { time = date }
        listener.onSelectedDayChange(calendar, d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH))
        pass()
    }

    /** Clickable icons without text on HOME: the menu (in the top bar), the round "+" and the rows' pencils. */
    fun icons(): List<SemanticsNode> = nodes().filter {
        SemanticsActions.OnClick in it.config && textOf(it).isEmpty() && SemanticsProperties.ToggleableState !in it.config
    }

    /** HOME's round "+" button. */
    fun fab() = icons().single { SemanticsProperties.Shape in it.config }

    /** The pencils of HOME's reading rows (icons neither round nor in the top bar). */
    fun pencils() = icons().filter { SemanticsProperties.Shape !in it.config && !(it.boundsInRoot.height > 0 && it.boundsInRoot.top < 56) }

    /**
     * Ends a test: lets the last frames run (a frame still pending would stall the next test's), then
     * closes the database singleton and forgets the static AndroidViewModelFactory, both bound to this
     * test's app, whose files the next test no longer has.
     */
    fun tearDown() {
        pass(1500)
        OzziOstomyDB::class.java.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as OzziOstomyDB?)?.close()
            set(null, null)
        }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run {
            isAccessible = true
            set(null, null)
        }
    }
}
