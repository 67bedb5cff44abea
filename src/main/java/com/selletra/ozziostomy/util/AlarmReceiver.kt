package com.selletra.ozziostomy.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the daily alarms set by AlarmSchedulerAssistant and tells them apart by intent action.
 * The notification functions query the database, so they run on the IO dispatcher, with goAsync()
 * keeping the broadcast alive until they are done.
 */
class AlarmReceiver : BroadcastReceiver() {
    private val TAG: String = javaClass.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive() called with: action = ${intent.action}")
        val appContext = context.applicationContext
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                when (intent.action) {
                    ACTION_RECOMMENDATION_ALARM ->
                        NotificationAssistant.createRecommendationNotification(appContext)
                    ACTION_READING_ALARM ->
                        NotificationAssistant.createReadingNotification(appContext)
                    else -> Log.d(TAG, "onReceive() ignoring unknown action ${intent.action}")
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        const val ACTION_RECOMMENDATION_ALARM = "com.selletra.ozziostomy.action.RECOMMENDATION_ALARM"
        const val ACTION_READING_ALARM = "com.selletra.ozziostomy.action.READING_ALARM"
    }
}
