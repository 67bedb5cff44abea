/*
 * Checks the notification channel and the two daily alarms the application sets at startup and
 * moves when the reminder times in shared preferences change. It then sends each alarm's
 * PendingIntent and checks whether the receiver posts a reminder or skips it. Alarms are read from
 * Robolectric's shadow AlarmManager and told apart by intent action; the two reminders use
 * notification ids 1001 and 1002. A skip is recognised by a NotificationAssistant log message
 * containing "required". Tapping a posted reminder yields the activity intent, whose VIEW_TYPE
 * extra names the screen it opens.
 */
package com.selletra.ozziostomy

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.domain.LogItem
import com.selletra.ozziostomy.process.RecommendationProcess
import com.selletra.ozziostomy.repo.LogEntryRepository
import com.selletra.ozziostomy.repo.RecommendationRepository
import com.selletra.ozziostomy.util.AlarmReceiver
import com.selletra.ozziostomy.util.NotificationAssistant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowLog

/** The daily alarms set at app start and by the reminder settings, and the notifications they post. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    /**
     * The cast gives access to scheduleAlarmsAndListenForChanges and lets the app be unregistered
     * as a preference listener.
     */
    private val app = RuntimeEnvironment.getApplication() as OzziOstomyApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * A getter, so every read takes the shadow of the current manager.
     */
    private val notifications get() = shadowOf(manager)
    private val channelId = "com.selletra.ozziostomy-Ozzi Ostomy"
    /**
     * One day in milliseconds: the repeat interval expected of both alarms and the window for
     * their next due time.
     */
    private val day = AlarmManager.INTERVAL_DAY
    /**
     * Formatting and parsing with a date-only pattern drops the time of day, leaving local
     * midnight of today.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").let { it.parse(it.format(Date()))!! }

    @After
    fun tearDown() = Screen.tearDown()

    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * single() requires exactly one scheduled alarm with this action.
     */
    private fun alarm(action: String) = alarms().single { shadowOf(it.operation).savedIntent.action == action }

    /** A daily RTC_WAKEUP alarm for AlarmReceiver at hour:minute, next due within a day after [since]. */
    private fun assertDaily(action: String, hour: Int, minute: Int, since: Long = System.currentTimeMillis() - 60_000) {
        val alarm: ScheduledAlarm = alarm(action)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The seconds must be zero; only hour and minute come from the settings.
        assertEquals("$action time", listOf(hour, minute, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND]))
        // Next due in (since, since+day]: at 20:00, an 18:30 alarm must be due tomorrow, not
        // today.
        assertTrue("$action next due at ${at.time}", alarm.triggerAtTime > since && alarm.triggerAtTime <= since + day)
        assertEquals(listOf(AlarmManager.RTC_WAKEUP, day), listOf(alarm.type, alarm.interval))
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    /** Sends the alarm's PendingIntent as Android would and waits for the receiver to post [id] or to skip it. */
    private fun fire(action: String, id: Int): Notification? {
        // Clears earlier log lines, so a skip logged by a previous fire cannot end this wait.
        ShadowLog.clear()
        alarm(action).operation!!.send()
        // The receiver works asynchronously, so the wait ends when the notification is posted or a
        // skip is logged.
        Screen.until {
            notifications.getNotification(id) != null ||
                ShadowLog.getLogsForTag("NotificationAssistant").any { "required" in it.msg }
        }
        return notifications.getNotification(id)
    }

    /** Taps the notification and returns the activity intent it starts. */
    private fun tap(notification: Notification): Intent {
        notification.contentIntent.send()
        // Lets the send reach the shadow application before the started activity is read.
        Screen.pass(32)
        // nextStartedActivity removes the intent it returns, so each tap reads only its own start.
        return shadowOf(app as Application).nextStartedActivity
    }

    private fun text(notification: Notification, key: String) = notification.extras.getCharSequence(key).toString()

    /**
     * Inserts a reading directly through the repository, 600 ostomy and 800 urine, without the UI.
     */
    private fun addReading(at: Date) = runBlocking(Dispatchers.IO) {
        LogEntryRepository(app).insert(
            LogEntryWithLogItems(LogEntry(readingTime = at), listOf(LogItem(readingType = "OSTOMY", readingValue = 600.0), LogItem(readingType = "URINE", readingValue = 800.0)))
        )
    }

    /**
     * Runs the recommendation process for the day [appliesTo], as the Notifications tab's YES
     * does.
     */
    private fun makeRecommendation(appliesTo: Date) = runBlocking(Dispatchers.IO) {
        RecommendationProcess(LogEntryRepository(app), RecommendationRepository(app)).makeRecommendations(appliesTo)
    }

    @Test
    fun appStartCreatesChannelAndDefaultAlarms() {
        val channel = manager.getNotificationChannel(channelId)
        assertNotNull("channel $channelId", channel)
        assertEquals(listOf("Ozzi Ostomy", NotificationManager.IMPORTANCE_HIGH), listOf(channel.name, channel.importance))
        // Only these two alarms exist after startup.
        assertEquals(2, alarms().size)
        // Without saved settings the defaults are 09:30 for the recommendation reminder and 18:30
        // for the reading reminder.
        assertDaily(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, 9, 30)
        assertDaily(AlarmReceiver.ACTION_READING_ALARM, 18, 30)
    }

    @Test
    fun appStartUsesSavedTimesTodayIfAheadElseTomorrow() {
        // Times saved before the start: one two minutes ahead (due today), one a minute past (due tomorrow).
        val ahead = Calendar.getInstance().apply { add(Calendar.MINUTE, 2) }
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        // Stops the app from reacting to the writes below, so only the explicit call afterwards
        // schedules the alarms, as startup would.
        prefs.unregisterOnSharedPreferenceChangeListener(app)
        prefs.edit().putInt("recommendation.hour", ahead[Calendar.HOUR_OF_DAY]).putInt("recommendation.minute", ahead[Calendar.MINUTE])
            .putInt("reading.hour", past[Calendar.HOUR_OF_DAY]).putInt("reading.minute", past[Calendar.MINUTE]).commit()
        // Taken before scheduling, so the time one minute ago is already outside the window and
        // the reading alarm must be due tomorrow.
        val since = System.currentTimeMillis()
        app.scheduleAlarmsAndListenForChanges()

        assertEquals(2, alarms().size)
        assertDaily(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, ahead[Calendar.HOUR_OF_DAY], ahead[Calendar.MINUTE], since)
        assertDaily(AlarmReceiver.ACTION_READING_ALARM, past[Calendar.HOUR_OF_DAY], past[Calendar.MINUTE], since)
    }

    @Test
    fun savingTimesReplacesOnlyTheMatchingAlarm() {
        val reading = alarm(AlarmReceiver.ACTION_READING_ALARM).triggerAtTime
        // apply() notifies the listener; only the hour is saved, so the minute stays at its
        // default of 30.
        prefs.edit().putInt("recommendation.hour", 7).apply()
        assertEquals(2, alarms().size)
        assertDaily(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, 7, 30)
        // Saving a recommendation setting leaves the reading alarm's due time unchanged.
        assertEquals(reading, alarm(AlarmReceiver.ACTION_READING_ALARM).triggerAtTime)

        // Changing only the reading minute gives 18:05 and keeps the recommendation alarm at
        // 07:30.
        prefs.edit().putInt("reading.minute", 5).apply()
        assertEquals(2, alarms().size)
        assertDaily(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, 7, 30)
        assertDaily(AlarmReceiver.ACTION_READING_ALARM, 18, 5)
    }

    @Test
    fun recommendationAlarmRemindsUntilTodaysRecommendationExists() {
        // With no recommendation for today, the recommendation alarm posts notification 1001.
        val notification = fire(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, 1001)!!
        assertEquals(channelId, notification.channelId)
        assertEquals("Today's to-dos", text(notification, Notification.EXTRA_TITLE))
        val intent = tap(notification)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("RECOMMENDATION", intent.getStringExtra("VIEW_TYPE"))

        // Cancelling first means a later getNotification(1001) is non-null only if it is posted
        // again.
        manager.cancelAll()
        makeRecommendation(today)
        // Once today's recommendation exists, the fire ends on the logged skip and nothing is
        // posted.
        assertNull(fire(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, 1001))
    }

    @Test
    fun readingAlarmRemindsUntilTodayHasAReading() {
        val notification = fire(AlarmReceiver.ACTION_READING_ALARM, 1002)!!
        assertEquals(channelId, notification.channelId)
        assertEquals("Today's readings", text(notification, Notification.EXTRA_TITLE))
        val intent = tap(notification)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("HOME", intent.getStringExtra("VIEW_TYPE"))

        manager.cancelAll()
        addReading(Date())
        // A reading made now silences the reading reminder.
        assertNull(fire(AlarmReceiver.ACTION_READING_ALARM, 1002))
    }

    @Test
    fun eachReminderTapOpensItsOwnViewWhicheverIsPostedLast() {
        val reminders = listOf(AlarmReceiver.ACTION_RECOMMENDATION_ALARM to 1001, AlarmReceiver.ACTION_READING_ALARM to 1002)
        // Both posting orders are tried, so the check does not depend on which reminder comes
        // last.
        for (order in listOf(reminders, reminders.reversed())) {
            manager.cancelAll()
            order.forEach { (action, id) -> assertNotNull(fire(action, id)) }
            // Each id's tap must keep its own VIEW_TYPE, RECOMMENDATION for 1001 and HOME for
            // 1002, in either order.
            assertEquals(
                "posted in order $order",
                listOf("RECOMMENDATION", "HOME"),
                listOf(1001, 1002).map { tap(notifications.getNotification(it)).getStringExtra("VIEW_TYPE") }
            )
        }
    }

    @Test
    fun yesterdaysReadingAndRecommendationDoNotSilenceTodaysReminders() {
        // One millisecond before today's midnight, the last moment of yesterday.
        addReading(Date(today.time - 1))
        // A recommendation for yesterday, which does not count as today's.
        makeRecommendation(Date(today.time - day))
        assertNotNull(fire(AlarmReceiver.ACTION_READING_ALARM, 1002))
        assertNotNull(fire(AlarmReceiver.ACTION_RECOMMENDATION_ALARM, 1001))
    }

    @Test
    fun sampleDataNotificationPostsGivenTexts() {
        // The sample notification also uses id 1001.
        NotificationAssistant.createSampleDataNotification(app, "Sample title", "Sample text", "Sample big text", true)
        val notification = notifications.getNotification(1001)
        assertEquals(channelId, notification.channelId)
        assertEquals(
            listOf("Sample title", "Sample text", "Sample big text"),
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_BIG_TEXT).map { text(notification, it) }
        )
        // Auto-cancel removes the notification when it is tapped.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // The tap opens MainActivity.
        assertEquals(MainActivity::class.java.name, tap(notification).component!!.className)
    }
}
