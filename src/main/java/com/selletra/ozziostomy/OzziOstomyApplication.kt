package com.selletra.ozziostomy

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.selletra.ozziostomy.util.AlarmSchedulerAssistant
import com.selletra.ozziostomy.util.NotificationAssistant

class OzziOstomyApplication : Application(), SharedPreferences.OnSharedPreferenceChangeListener {
    private val TAG: String = javaClass.simpleName

    override fun onCreate() {
        super.onCreate()
        scheduleAlarmsAndListenForChanges()
        appContext = applicationContext
    }

    /**
     * The Application lives as long as the process, so it stays reachable as the preference change
     * listener for the process lifetime.
     */
    fun scheduleAlarmsAndListenForChanges() {
        val context: Context = this
        NotificationAssistant.createNotificationChannel(
            context,
            4,
            false,
            getString(R.string.app_name),
            "App notification channel."
        )

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        Log.d(TAG, "onCreate() scheduling Recommendation alarm")
        // Unset times fall back to 9:30 for recommendations and 18:30 for reading. Keep these
        // defaults equal to those in onSharedPreferenceChanged.
        AlarmSchedulerAssistant.scheduleRecommendationAlarm(
            context,
            defaultSharedPreferences.getInt("recommendation.hour", 9),
            defaultSharedPreferences.getInt("recommendation.minute", 30)
        )

        Log.d(TAG, "onCreate() scheduling Reading alarm")
        AlarmSchedulerAssistant.scheduleReadingAlarm(
            context,
            defaultSharedPreferences.getInt("reading.hour", 18),
            defaultSharedPreferences.getInt("reading.minute", 30)
        )

        // Reschedule the alarms whenever their configured times change.
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * A change to either hour or minute re-reads both values and reschedules only that alarm.
     * Other keys and a null key do nothing, so sharedPreferences is dereferenced only for the four
     * alarm keys.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "recommendation.hour" || key == "recommendation.minute") {
            Log.d(TAG, "onSharedPreferenceChanged() scheduling recommendation alarm updates")
            AlarmSchedulerAssistant.scheduleRecommendationAlarm(
                this,
                sharedPreferences!!.getInt("recommendation.hour", 9),
                sharedPreferences.getInt("recommendation.minute", 30)
            )
        }
        if (key == "reading.hour" || key == "reading.minute") {
            Log.d(TAG, "onSharedPreferenceChanged() scheduling reading alarm updates")
            AlarmSchedulerAssistant.scheduleReadingAlarm(
                this,
                sharedPreferences!!.getInt("reading.hour", 18),
                sharedPreferences.getInt("reading.minute", 30)
            )
        }
    }

    companion object {
        /**
         * Assigned in onCreate only after the alarms are scheduled. Reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
