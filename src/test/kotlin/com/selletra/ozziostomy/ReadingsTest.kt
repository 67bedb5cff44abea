package com.selletra.ozziostomy

import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TimePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.dao.OzziOstomyDB
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.domain.LogItem
import com.selletra.ozziostomy.repo.LogEntryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Jobs 7–9: the day's readings on HOME, adding one, and updating or deleting one from its row. */
@RunWith(RobolectricTestRunner::class)
class ReadingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val instructions = "Record your ostomy/urine readings"

    /** Lets the last crossfade end: a frame still pending when the test ends would stall the next test's frames. */
    @After
    fun tearDown() {
        Screen.pass(1000)
        Screen.closeDatabase()
    }

    private fun start(): MainActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("disclaimer.accepted", 1L).commit()
        return Screen.launch().also { Screen.until { "Ozzi Ostomy: Main" in Screen.texts() } }
    }

    private fun day(daysAgo: Int, hour: Int = 0, minute: Int = 0): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun seed(time: Date, ostomy: Double, urine: Double) = runBlocking {
        LogEntryRepository(app).insert(LogEntryWithLogItems(LogEntry(0, time),
            listOf(LogItem(readingType = "OSTOMY", readingValue = ostomy), LogItem(readingType = "URINE", readingValue = urine))))
    }

    private fun count(table: String): Int = runBlocking(Dispatchers.IO) {
        OzziOstomyDB.getDatabase(app).openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Picks a day in HOME's CalendarView as a tap on it does: through its date-change listener. */
    private fun pickDay(activity: MainActivity, daysAgo: Int) {
        val calendar = views(activity.window.decorView).filterIsInstance<CalendarView>().single()
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        var type: Class<*> = delegate.javaClass
        while (type.declaredFields.none { it.type == CalendarView.OnDateChangeListener::class.java }) type = type.superclass
        val listener = type.declaredFields.first { it.type == CalendarView.OnDateChangeListener::class.java }
            .apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
        val d = Calendar.getInstance().apply { time = day(daysAgo) }
        listener.onSelectedDayChange(calendar, d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH))
        Screen.pass()
    }

    /** Clickable icons without text on HOME: the menu (in the top bar), the round "+" and the rows' pencils. */
    private fun icons(): List<SemanticsNode> = Screen.nodes().filter {
        SemanticsActions.OnClick in it.config && Screen.textOf(it).isEmpty() && SemanticsProperties.ToggleableState !in it.config
    }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.pass()
    }

    private fun tapFab() = tap(icons().single { SemanticsProperties.Shape in it.config })
    private fun pencils() = icons().filter { SemanticsProperties.Shape !in it.config && !(it.boundsInRoot.height > 0 && it.boundsInRoot.top < 56) }
    private fun tapExact(text: String) = tap(Screen.nodes().first { SemanticsActions.OnClick in it.config && Screen.textOf(it) == text })

    private fun field(label: String) = Screen.nodes().first { SemanticsProperties.EditableText in it.config && label in Screen.textOf(it) }
    private fun type(label: String, text: String) {
        field(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screen.pass()
    }
    private fun value(label: String) = field(label).config[SemanticsProperties.EditableText].text
    private fun inError(label: String) = SemanticsProperties.Error in field(label).config

    private fun time(date: Date) = SimpleDateFormat("hh:mm a").format(date)

    @Test
    fun calendarListsTheReadingsOfThePickedDayButNoFutureDay() {
        seed(day(1, 8, 15), 300.0, 400.0)
        seed(day(1, 20, 45), 350.0, 450.5)
        val activity = start()
        val calendar = views(activity.window.decorView).filterIsInstance<CalendarView>().single()
        assertTrue(calendar.maxDate in day(0).time..Date().time)
        assertTrue(Screen.texts().any { instructions in it })
        assertTrue(pencils().isEmpty())

        pickDay(activity, 1)
        Screen.until { "OSTOMY (cc):\t\t\t350.0" in Screen.texts() }
        val texts = Screen.texts()
        listOf(time(day(1, 8, 15)), time(day(1, 20, 45)), "OSTOMY (cc):\t\t\t300.0", "URINE (cc):\t\t\t\t\t\t400.0",
            "URINE (cc):\t\t\t\t\t\t450.5").forEach { assertTrue("$it in $texts", it in texts) }
        assertFalse(texts.any { instructions in it })
        assertEquals(2, pencils().size)
    }

    @Test
    fun addStoresAReadingWithBothValuesAndAnEmptyFieldIsRefused() {
        val activity = start()
        tapFab()
        Screen.until { "Ozzi Ostomy: Reading" in Screen.texts() }
        assertTrue(SimpleDateFormat("MMM d, yyyy").format(day(0)) in Screen.texts())

        // Only digits and one dot are kept; an empty urine field opens the error dialog and marks that field.
        type("Ostomy", "1,2.5.0 -")
        assertEquals("12.50", value("Ostomy"))
        Screen.click("Add")
        assertTrue("The form is invalid" in Screen.texts())
        assertTrue(inError("Urine") && !inError("Ostomy"))
        Screen.click("OK")
        assertFalse("The form is invalid" in Screen.texts())

        // Hour from the TimePicker, minute from its dropdown.
        views(activity.window.decorView).filterIsInstance<TimePicker>().single().hour = 14
        Screen.pass()
        tapExact("0")
        Screen.click("30")
        assertTrue(listOf("14", "30").all { it in Screen.texts() })
        type("Urine", "800")
        Screen.click("Add")
        Screen.until { "Ozzi Ostomy: Main" in Screen.texts() && "OSTOMY (cc):\t\t\t12.5" in Screen.texts() }
        assertTrue(time(day(0, 14, 30)) in Screen.texts())
        assertTrue("URINE (cc):\t\t\t\t\t\t800.0" in Screen.texts())
        assertEquals(listOf(1, 2), listOf(count("logEntries"), count("logItems")))
    }

    @Test
    fun aRowTapUpdatesOrDeletesItsReading() {
        seed(day(0, 0, 10), 500.0, 900.0)
        start()
        Screen.until { time(day(0, 0, 10)) in Screen.texts() }
        tap(pencils().single())
        Screen.until { "Ozzi Ostomy: Reading" in Screen.texts() }
        assertEquals(listOf("500.0", "900.0"), listOf(value("Ostomy"), value("Urine")))
        assertTrue("Add" !in Screen.texts() && "10" in Screen.texts())

        tapExact("0")
        Screen.click("07")
        type("Ostomy", "650")
        type("Urine", "950")
        Screen.click("Update")
        Screen.until { "Ozzi Ostomy: Main" in Screen.texts() && "OSTOMY (cc):\t\t\t650.0" in Screen.texts() }
        assertTrue(time(day(0, 7, 10)) in Screen.texts())
        assertTrue("URINE (cc):\t\t\t\t\t\t950.0" in Screen.texts())

        tap(pencils().single())
        Screen.until { "Ozzi Ostomy: Reading" in Screen.texts() }
        Screen.click("Delete")
        Screen.until { Screen.texts().any { instructions in it } }
        assertEquals(listOf(0, 0), listOf(count("logEntries"), count("logItems")))
    }
}
