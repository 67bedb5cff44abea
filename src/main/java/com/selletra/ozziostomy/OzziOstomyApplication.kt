/*
 * Sets up notifications and the recommendation and reading alarms when the app process starts, and
 * keeps the alarms in step with preference changes. onCreate creates the notification channel,
 * schedules both alarms from their stored hour and minute, and then registers the Application as
 * the listener on default shared preferences. Later, any change to one of those four keys
 * reschedules the matching alarm using both its current hour and minute. The companion object
 * exposes the application context.
 */
package com.selletra.ozziostomy

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.ui.READING_HOUR_DEFAULT
import com.selletra.ozziostomy.ui.READING_HOUR_KEY
import com.selletra.ozziostomy.ui.READING_MINUTE_DEFAULT
import com.selletra.ozziostomy.ui.READING_MINUTE_KEY
import com.selletra.ozziostomy.ui.RECOMMENDATION_HOUR_DEFAULT
import com.selletra.ozziostomy.ui.RECOMMENDATION_HOUR_KEY
import com.selletra.ozziostomy.ui.RECOMMENDATION_MINUTE_DEFAULT
import com.selletra.ozziostomy.ui.RECOMMENDATION_MINUTE_KEY
import com.selletra.ozziostomy.util.AlarmSchedulerAssistant
import com.selletra.ozziostomy.util.NotificationAssistant

class OzziOstomyApplication : Application(), SharedPreferences.OnSharedPreferenceChangeListener {
    private val TAG: String = javaClass.simpleName

    override fun onCreate() {
        super.onCreate()
        scheduleAlarmsAndListenForChanges()
        appContext = applicationContext
    }

    fun scheduleAlarmsAndListenForChanges() {
        val context: Context = this
        NotificationAssistant.createNotificationChannel(
            context,
            NotificationManager.IMPORTANCE_HIGH,
            false,
            getString(R.string.app_name),
            "App notification channel."
        )

        // The same preferences instance supplies the first schedule and is later registered for
        // change callbacks. Because the listener is the Application, it stays reachable for the
        // whole process.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        Log.d(TAG, "onCreate() scheduling Recommendation alarm")
        // Unset times fall back to 9:30 for recommendations and 18:30 for reading.
        AlarmSchedulerAssistant.scheduleRecommendationAlarm(
            context,
            defaultSharedPreferences.getInt(RECOMMENDATION_HOUR_KEY, RECOMMENDATION_HOUR_DEFAULT),
            defaultSharedPreferences.getInt(RECOMMENDATION_MINUTE_KEY, RECOMMENDATION_MINUTE_DEFAULT)
        )

        Log.d(TAG, "onCreate() scheduling Reading alarm")
        AlarmSchedulerAssistant.scheduleReadingAlarm(
            context,
            defaultSharedPreferences.getInt(READING_HOUR_KEY, READING_HOUR_DEFAULT),
            defaultSharedPreferences.getInt(READING_MINUTE_KEY, READING_MINUTE_DEFAULT)
        )

        // Reschedule the alarms whenever their configured times change.
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * A null key matches neither branch. Changing only the hour, for example to 20, reschedules
     * with 20 and the stored minute, so saving the hour and the minute as separate writes
     * reschedules twice.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == RECOMMENDATION_HOUR_KEY || key == RECOMMENDATION_MINUTE_KEY) {
            Log.d(TAG, "onSharedPreferenceChanged() scheduling recommendation alarm updates")
            AlarmSchedulerAssistant.scheduleRecommendationAlarm(
                this,
                sharedPreferences!!.getInt(RECOMMENDATION_HOUR_KEY, RECOMMENDATION_HOUR_DEFAULT),
                sharedPreferences.getInt(RECOMMENDATION_MINUTE_KEY, RECOMMENDATION_MINUTE_DEFAULT)
            )
        }
        if (key == READING_HOUR_KEY || key == READING_MINUTE_KEY) {
            Log.d(TAG, "onSharedPreferenceChanged() scheduling reading alarm updates")
            AlarmSchedulerAssistant.scheduleReadingAlarm(
                this,
                sharedPreferences!!.getInt(READING_HOUR_KEY, READING_HOUR_DEFAULT),
                sharedPreferences.getInt(READING_MINUTE_KEY, READING_MINUTE_DEFAULT)
            )
        }
    }

    companion object {
        /**
         * Assigned in onCreate after the alarms are scheduled, and reading it before that
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
