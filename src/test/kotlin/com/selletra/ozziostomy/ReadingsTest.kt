/*
 * Robolectric UI tests that drive MainActivity through the Screen helper. Each test seeds readings
 * into Room, starts the app at HOME, picks calendar days, opens the Reading screen and types into
 * its fields, then checks what HOME lists afterwards. The local helpers find a Compose text field
 * by a label contained in its merged text and set its text through the SetText semantics action,
 * so the field's own input filtering runs. count reads the tables directly to confirm that an add
 * stores rows and a delete removes them, and Screen.tearDown closes the database between tests.
 */
package com.selletra.ozziostomy

import android.widget.CalendarView
import android.widget.TimePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.selletra.ozziostomy.dao.OzziOstomyDB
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
import java.util.Date

/** Jobs 7–9: the day's readings on HOME, adding one, and updating or deleting one from its row. */
@RunWith(RobolectricTestRunner::class)
class ReadingsTest {
    /**
     * The test application, used to open the same database singleton the app writes to.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * HOME shows this text only while the picked day has no readings, so its presence stands for
     * an empty day.
     */
    private val instructions = "Record your ostomy/urine readings"

    @After
    fun tearDown() = Screen.tearDown()

    /**
     * Runs a raw COUNT(*) on Dispatchers.IO and blocks until it returns; the table name is put
     * straight into the SQL text.
     */
    private fun count(table: String): Int = runBlocking(Dispatchers.IO) {
        OzziOstomyDB.getDatabase(app).openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
    }

    /**
     * Unlike Screen.click, which takes the last clickable node containing the text, this needs the
     * whole text to equal [text] and takes the first, so "0" matches a dropdown showing 0 rather
     * than "10" or "30".
     */
    private fun tapExact(text: String) = Screen.tap(Screen.nodes().first { SemanticsActions.OnClick in it.config && Screen.textOf(it) == text })

    /**
     * The label is found inside the node's merged text because Screen.textOf joins a node's Text
     * and EditableText.
     */
    private fun field(label: String) = Screen.nodes().first { SemanticsProperties.EditableText in it.config && label in Screen.textOf(it) }
    private fun type(label: String, text: String) {
        // Sets the text as typing would, so the field's filter decides what is kept, for example
        // "1,2.5.0 -" becomes "12.50".
        field(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Lets recomposition show the filtered value before value() or a button reads it.
        Screen.pass()
    }
    private fun value(label: String) = field(label).config[SemanticsProperties.EditableText].text
    /**
     * A field marked after a refused save carries the Error semantics property.
     */
    private fun inError(label: String) = SemanticsProperties.Error in field(label).config

    /**
     * Matches HOME's row time in 12-hour form with AM or PM, so 14:30 shows as "02:30 PM".
     */
    private fun time(date: Date) = SimpleDateFormat("hh:mm a").format(date)

    @Test
    fun calendarListsTheReadingsOfThePickedDayButNoFutureDay() {
        // Two readings yesterday, at 08:15 and 20:45; today stays empty.
        Screen.seed(Screen.day(1, 8, 15), 300.0, 400.0)
        Screen.seed(Screen.day(1, 20, 45), 350.0, 450.5)
        val activity = Screen.start()
        val calendar = Screen.views(activity.window.decorView).filterIsInstance<CalendarView>().single()
        // The calendar's maxDate falls between today's midnight and now, so no later day can be
        // picked.
        assertTrue(calendar.maxDate in Screen.day(0).time..Date().time)
        assertTrue(Screen.texts().any { instructions in it })
        // One pencil stands for each reading row, so none appear while today is empty.
        assertTrue(Screen.pencils().isEmpty())

        Screen.pickDay(activity, Screen.day(1))
        // Room loads the rows on its own threads, so the test waits until the second row's ostomy
        // value is on screen.
        Screen.until { "OSTOMY (cc):\t\t\t350.0" in Screen.texts() }
        val texts = Screen.texts()
        listOf(time(Screen.day(1, 8, 15)), time(Screen.day(1, 20, 45)), "OSTOMY (cc):\t\t\t300.0", "URINE (cc):\t\t\t\t\t\t400.0",
            "URINE (cc):\t\t\t\t\t\t450.5").forEach { assertTrue("$it in $texts", it in texts) }
        assertFalse(texts.any { instructions in it })
        // Each of yesterday's two readings has its own row and pencil.
        assertEquals(2, Screen.pencils().size)
    }

    @Test
    fun addStoresAReadingWithBothValuesAndAnEmptyFieldIsRefused() {
        val activity = Screen.start()
        Screen.tap(Screen.fab())
        Screen.until { "Ozzi Ostomy: Reading" in Screen.texts() }
        // A new reading starts on today's date.
        assertTrue(SimpleDateFormat("MMM d, yyyy").format(Screen.day(0)) in Screen.texts())

        // Only digits and one dot are kept; an empty urine field opens the error dialog and marks that field.
        type("Ostomy", "1,2.5.0 -")
        // Only the digits and the first dot are kept; the reading is later stored as 12.5 and
        // listed as "12.5".
        assertEquals("12.50", value("Ostomy"))
        Screen.click("Add")
        assertTrue("The form is invalid" in Screen.texts())
        assertTrue(inError("Urine") && !inError("Ostomy"))
        Screen.click("OK")
        assertFalse("The form is invalid" in Screen.texts())
        // A lone dot is no number: refused the same way.
        type("Urine", ".")
        Screen.click("Add")
        assertTrue("The form is invalid" in Screen.texts())
        Screen.click("OK")

        // Hour from the TimePicker, minute from its dropdown.
        Screen.views(activity.window.decorView).filterIsInstance<TimePicker>().single().hour = 14
        // Lets the Compose hour display pick up the hour set on the TimePicker.
        Screen.pass()
        // Opens the minute dropdown, which still shows 0, and then picks 30.
        tapExact("0")
        Screen.click("30")
        assertTrue(listOf("14", "30").all { it in Screen.texts() })
        type("Urine", "800")
        Screen.click("Add")
        // Both the HOME title and the new row must be on screen, because the row appears only
        // after Room's insert.
        Screen.until { "Ozzi Ostomy: Main" in Screen.texts() && "OSTOMY (cc):\t\t\t12.5" in Screen.texts() }
        assertTrue(time(Screen.day(0, 14, 30)) in Screen.texts())
        assertTrue("URINE (cc):\t\t\t\t\t\t800.0" in Screen.texts())
        // One log entry with two log items, one for ostomy and one for urine.
        assertEquals(listOf(1, 2), listOf(count("logEntries"), count("logItems")))
    }

    @Test
    fun aRowTapUpdatesOrDeletesItsReading() {
        // A reading today at 00:10, so the hour dropdown shows 0 and the minute shows 10.
        Screen.seed(Screen.day(0, 0, 10), 500.0, 900.0)
        val activity = Screen.start()
        Screen.until { time(Screen.day(0, 0, 10)) in Screen.texts() }
        Screen.tap(Screen.pencils().single())
        Screen.until { "Ozzi Ostomy: Reading" in Screen.texts() }
        assertEquals(listOf("500.0", "900.0"), listOf(value("Ostomy"), value("Urine")))
        // In update mode the Add button is absent and the stored minute, 10, is shown.
        assertTrue("Add" !in Screen.texts() && "10" in Screen.texts())

        // The hour picked from its dropdown moves the TimePicker too, so a minute set there keeps it.
        tapExact("0")
        // Picks hour 07 from the hour dropdown that tapExact("0") opened.
        Screen.click("07")
        Screen.views(activity.window.decorView).filterIsInstance<TimePicker>().single().minute = 20
        Screen.pass()
        // Hour 7 and minute 20 are both shown, so the later minute change did not undo the hour.
        assertTrue(listOf("7", "20").all { it in Screen.texts() })
        // A field can be cleared, and a lone dot is refused, not saved.
        type("Ostomy", "")
        // An empty value stays empty; the filter does not replace it.
        assertEquals("", value("Ostomy"))
        type("Ostomy", ".")
        // A lone dot in Ostomy makes Update refuse the form, just as Add does.
        Screen.click("Update")
        assertTrue("The form is invalid" in Screen.texts())
        Screen.click("OK")
        type("Ostomy", "650")
        type("Urine", "950")
        Screen.click("Update")
        // The row's new values appear only after Room's update posts back.
        Screen.until { "Ozzi Ostomy: Main" in Screen.texts() && "OSTOMY (cc):\t\t\t650.0" in Screen.texts() }
        assertTrue(time(Screen.day(0, 7, 20)) in Screen.texts())
        assertTrue("URINE (cc):\t\t\t\t\t\t950.0" in Screen.texts())

        Screen.tap(Screen.pencils().single())
        Screen.until { "Ozzi Ostomy: Reading" in Screen.texts() }
        // Delete removes the reading and returns to HOME, which shows the instructions again
        // because today is now empty.
        Screen.click("Delete")
        Screen.until { Screen.texts().any { instructions in it } }
        // Both the entry and its items are gone.
        assertEquals(listOf(0, 0), listOf(count("logEntries"), count("logItems")))
    }
}
