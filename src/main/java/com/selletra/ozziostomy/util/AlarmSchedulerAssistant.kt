package com.selletra.ozziostomy.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.Calendar

/**
 * Schedules the two daily alarms, recommendation and reading, that AlarmReceiver turns into
 * notifications. Each alarm kind has one request code and one intent action, so scheduling it
 * again replaces the earlier alarm instead of adding a second one.
 */
object AlarmSchedulerAssistant {
    private val TAG = AlarmSchedulerAssistant::class.java.simpleName

    private const val RECOMMENDATION_REQUEST_CODE = 3001
    private const val READING_REQUEST_CODE = 3002

    fun scheduleRecommendationAlarm(context: Context, hour: Int, minute: Int) {
        scheduleDailyAlarm(
            context,
            RECOMMENDATION_REQUEST_CODE,
            AlarmReceiver.ACTION_RECOMMENDATION_ALARM,
            hour,
            minute
        )
    }

    fun scheduleReadingAlarm(context: Context, hour: Int, minute: Int) {
        scheduleDailyAlarm(
            context,
            READING_REQUEST_CODE,
            AlarmReceiver.ACTION_READING_ALARM,
            hour,
            minute
        )
    }

    /**
     * Sets a daily RTC_WAKEUP alarm at hour:minute, starting at the next such time from now: today
     * if it is still ahead, otherwise tomorrow. From API 19 setRepeating is inexact, so the alarm
     * may go off somewhat later than the set time.
     */
    private fun scheduleDailyAlarm(
        context: Context,
        requestCode: Int,
        action: String,
        hour: Int,
        minute: Int
    ) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            this.action = action
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (calendar.timeInMillis <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Log.d(TAG, "scheduleDailyAlarm() $action daily from ${calendar.time}")
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
