package com.selletra.ozziostomy

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.domain.SymptomType
import com.selletra.ozziostomy.domain.TaskType
import com.selletra.ozziostomy.process.RecommendationProcess
import com.selletra.ozziostomy.repo.LogEntryRepository
import com.selletra.ozziostomy.repo.RecommendationRepository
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

/** Jobs 10–12 and the day lock: the Notifications screen, the rules behind YES, the task cards. */
@RunWith(RobolectricTestRunner::class)
class RecommendationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val instructions = "Record your ostomy/urine readings"
    private val cannotAdd = "You cannot add any Readings for this date"

    @After
    fun tearDown() = Screen.tearDown()

    private fun date(d: Date) = SimpleDateFormat("MMM d, yyyy").format(d)

    private fun stored(appliesTo: Date) = runBlocking(Dispatchers.IO) {
        RecommendationRepository(app).getRecommendationWithTaskWithSymptomsDeadData(appliesTo)
    }

    private fun checkboxes() = Screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
    /** The bottom bar's Home and Notifications tabs (the task cards' checkboxes sit higher). */
    private fun tab(index: Int) = Screen.tap(checkboxes().filter { it.boundsInRoot.top > 400 }.sortedBy { it.boundsInRoot.left }[index])
    private fun home() = tab(0).also { backHome() }
    /** Waits for HOME and the end of the crossfade (a tab tapped while it runs reuses the fading view). */
    private fun backHome() {
        Screen.until { "Ozzi Ostomy: Main" in Screen.texts() }
        Screen.pass(700)
    }
    private fun notifications() = tab(1)
    private fun doneBox() = checkboxes().first { it.boundsInRoot.top <= 400 }

    private fun opensReading(node: () -> SemanticsNode): Boolean {
        Screen.tap(node())
        return ("Ozzi Ostomy: Reading" in Screen.texts()).also { if (it) home() }
    }
    private fun asks(d: Date) = Screen.until { "Create Notifications\n for ${date(d)}?" in Screen.texts() }

    @Test
    fun notificationsAskBeforeMakingTheDaysToDosAndTheirCardsKeepDone() {
        Screen.start()
        notifications()
        Screen.until { "No Readings" in Screen.texts() }
        assertTrue(Screen.texts().any { "no readings for the prior day ${date(Screen.day(1))}." in it })
        Screen.click("Ok")
        backHome()

        Screen.seed(Screen.day(1, 9), 2500.0, 800.0)
        notifications()
        asks(Screen.day(0))
        Screen.click("NO")
        backHome()
        assertTrue(stored(Screen.day(0)).isEmpty())
        notifications()
        asks(Screen.day(0))
        Screen.click("YES")
        // The recommendation row is stored before its tasks, so the cards may follow the header.
        Screen.until { Screen.texts().count { it == "Your ostomy output is abnormally high." } == 2 }
        // Each card then loads its own task on Room's threads: let that land before ticking Done.
        Thread.sleep(500)
        Screen.pass()
        val texts = Screen.texts()
        listOf(date(Screen.day(0)), "Based on readings for ${date(Screen.day(2))} - ${date(Screen.day(1))}.", TaskType.HYDRATION.taskName,
            TaskType.ANTIDIARRHEALS.taskName).forEach { assertTrue("$it in $texts", it in texts) }
        assertEquals(listOf(TaskType.HYDRATION, TaskType.ANTIDIARRHEALS), stored(Screen.day(0)).single().taskWithSymptoms.map { it.task.taskType })

        // Done stores the completion time, survives leaving the screen, and unticking clears it.
        Screen.tap(doneBox())
        Screen.until { "Done" in Screen.texts() && stored(Screen.day(0)).single().taskWithSymptoms[0].task.completionTime != null }
        home()
        notifications()
        Screen.until { "Done" in Screen.texts() }
        assertFalse(Screen.texts().any { "Create Notifications" in it })
        assertEquals(ToggleableState.On, doneBox().config[SemanticsProperties.ToggleableState])
        Screen.tap(doneBox())
        Screen.until { "Done" !in Screen.texts() && stored(Screen.day(0)).single().taskWithSymptoms[0].task.completionTime == null }

        Screen.tap(Screen.nodes().first { Screen.textOf(it) == "\u2139" })
        assertTrue(TaskType.HYDRATION.helpText in Screen.texts())
        assertEquals(2, Screen.texts().count { it == TaskType.HYDRATION.taskName })
        Screen.click("Ok")
        assertFalse(TaskType.HYDRATION.helpText in Screen.texts())
    }

    @Test
    fun aDayLocksOnceTheNextTwoDaysHaveARecommendation() {
        Screen.seed(Screen.day(2, 9), 1500.0, 800.0)
        Screen.seed(Screen.day(1, 9), 1500.0, 800.0)
        val activity = Screen.start()
        Screen.pickDay(activity, Screen.day(2))
        Screen.until { Screen.pencils().size == 1 }
        assertTrue(opensReading { Screen.pencils().single() })

        Screen.pickDay(activity, Screen.day(1))
        notifications()
        asks(Screen.day(1))
        Screen.click("YES")
        Screen.until { "TO-DOs" in Screen.texts() }
        home()

        // A recommendation for day R locks, not R itself nor R-3.
        Screen.pickDay(activity, Screen.day(3))
        Screen.until { Screen.texts().any { cannotAdd in it } }
        assertFalse(opensReading { Screen.fab() })
        Screen.pickDay(activity, Screen.day(2))
        Screen.until { Screen.pencils().size == 1 }
        assertFalse(opensReading { Screen.pencils().single() })
        assertFalse(opensReading { Screen.fab() })
        Screen.pickDay(activity, Screen.day(4))
        Screen.until { Screen.texts().any { instructions in it } }
        assertTrue(opensReading { Screen.fab() })
        Screen.pickDay(activity, Screen.day(1))
        Screen.until { Screen.pencils().size == 1 }
        assertTrue(opensReading { Screen.pencils().single() })

        // A later day without a recommendation asks again.
        Screen.pickDay(activity, Screen.day(0))
        notifications()
        asks(Screen.day(0))
    }

    /** Runs the process as YES does for a day [case]*3 days back, with the given prior-day and day-before readings. */
    private fun rules(case: Int, prior: List<Pair<Double, Double>>, before: Pair<Double, Double>, off: SymptomType? = null): String {
        val appliesTo = Screen.day(3 * case)
        prior.forEach { Screen.seed(Date(appliesTo.time - 12 * 3600000L), it.first, it.second) }
        Screen.seed(Date(appliesTo.time - 36 * 3600000L), before.first, before.second)
        Screen.seed(appliesTo, 5000.0, 5000.0) // the day itself doesn't count
        off?.let { prefs.edit().putBoolean(it.name, false).commit() }
        runBlocking(Dispatchers.IO) { RecommendationProcess(LogEntryRepository(app), RecommendationRepository(app)).makeRecommendations(appliesTo) }
        off?.let { prefs.edit().remove(it.name).commit() }
        return stored(appliesTo).single().taskWithSymptoms
            .joinToString(" ") { t -> t.task.taskType.name + ":" + t.symptoms.joinToString(",") { it.symptomType.name } }
    }

    @Test
    fun rulesTurnTheTwoPriorDaysSumsIntoTasks() {
        val ok = 1000.0 to 800.0
        assertEquals("EMERGENCY_CONSULTATION:LOW_OSTOMY_PAST_ONE_DAY", rules(1, listOf(499.0 to 800.0), ok))
        assertEquals("DO_NOTHING:NONE", rules(2, listOf(300.0 to 400.0, 200.0 to 300.0), 0.0 to 700.0))
        assertEquals("EMERGENCY_CONSULTATION:VERY_HIGH_OSTOMY_PAST_TWO_DAYS", rules(3, listOf(2001.0 to 800.0), 2001.0 to 800.0))
        assertEquals("HYDRATION:VERY_HIGH_OSTOMY_PAST_ONE_DAY ANTIDIARRHEALS:VERY_HIGH_OSTOMY_PAST_ONE_DAY",
            rules(4, listOf(2500.0 to 800.0), 2500.0 to 800.0, off = SymptomType.VERY_HIGH_OSTOMY_PAST_TWO_DAYS))
        assertEquals("HYDRATION:HIGH_OSTOMY_PAST_TWO_DAYS ANTIDIARRHEALS:HIGH_OSTOMY_PAST_TWO_DAYS", rules(5, listOf(2000.0 to 800.0), 2000.0 to 800.0))
        assertEquals("HYDRATION:HIGH_OSTOMY_PAST_ONE_DAY", rules(6, listOf(1201.0 to 800.0), 1200.0 to 800.0))
        assertEquals("EMERGENCY_CONSULTATION:NO_URINE_PAST_ONE_DAY", rules(7, listOf(1000.0 to 0.0), ok))
        assertEquals("EMERGENCY_CONSULTATION:LOW_URINE_PAST_TWO_DAYS", rules(8, listOf(1000.0 to 699.0), 1000.0 to 699.0))
        // Rules 5 and 8, and rules 1 and 6, share one task each.
        assertEquals("HYDRATION:HIGH_OSTOMY_PAST_ONE_DAY,LOW_URINE_PAST_ONE_DAY", rules(9, listOf(1300.0 to 699.0), 1000.0 to 700.0))
        assertEquals("EMERGENCY_CONSULTATION:LOW_OSTOMY_PAST_ONE_DAY,NO_URINE_PAST_ONE_DAY", rules(10, listOf(100.0 to 0.0), ok))
        assertEquals("", rules(11, listOf(ok), ok, off = SymptomType.NONE))
    }
}
