/*
 * Builds and posts the app's local notifications, and decides from stored data whether the daily
 * reminders are due. Channels are registered under the id package name + "-" + a given name, while
 * every builder here targets package name + "-" + the app_name string. So on Android 8.0 and
 * above, notifications only appear once createNotificationChannel has been called with that name.
 * The two suspend functions switch to the IO dispatcher and run their check against a repository.
 * They return without posting when today already has data; otherwise they post a notification
 * whose tap opens MainActivity with a VIEW_TYPE extra.
 */
package com.selletra.ozziostomy.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selletra.ozziostomy.MainActivity
import com.selletra.ozziostomy.R
import com.selletra.ozziostomy.ViewType
import com.selletra.ozziostomy.repo.LogEntryRepository
import com.selletra.ozziostomy.repo.RecommendationRepository
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NotificationAssistant {
    private val TAG = NotificationAssistant::class.java.simpleName

    private const val ADMINISTER_REQUEST_CODE = 2019

    fun createNotificationChannel(
        context: Context,
        importance: Int,
        showBadge: Boolean,
        name: String,
        description: String
    ) {
        // Channels exist only from API 26. On older versions this does nothing, and
        // NotificationCompat ignores the builders' channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.packageName + "-" + name
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    name,
                    importance
                )
            notificationChannel.description = description
            notificationChannel.setShowBadge(showBadge)
            val notificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            // Re-creating a channel with an existing id updates its name and description but keeps
            // the importance and badge choices already stored, so repeated calls don't reset what
            // the user set.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun createSampleDataNotification(
        context: Context,
        title: String,
        message: String,
        bigText: String,
        autoCancel: Boolean
    ) {
        val builder =
            NotificationCompat
                .Builder(
                    context,
                    context.packageName + "-" + context.getString(R.string.app_name)
                )
        builder
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(autoCancel)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setAutoCancel(autoCancel)
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a non-activity context. Together with
            // CLEAR_TASK, any existing task is replaced, so MainActivity opens as its only screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                0
            )
        builder.setContentIntent(pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            // Id 1001 is also the id the recommendation notification posts under, so whichever of
            // the two is posted last replaces the other.
            notify(1001, builder.build())
        }
    }

    suspend fun createRecommendationNotification(context: Context) = withContext(Dispatchers.IO) {

        // return@withContext ends only the IO block, so the function returns Unit without building
        // or posting anything.
        if (!isRecommendationNotificationRequired(context)) {
            Log.d(TAG, "createRecommendationNotification() no Recommenation Notification required")
            return@withContext
        }

        val builder =
            NotificationCompat
                .Builder(
                    context,
                    context.packageName + "-" + context.getString(R.string.app_name)
                )
        builder
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.notify_recommendation_title))
            .setContentText(context.getString(R.string.notify_recommendation_message))
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .bigText(context.getString(R.string.notify_recommendation_big_text))
            )
            .priority = NotificationCompat.PRIORITY_DEFAULT
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The extra carries the enum constant's name as a plain string, here "RECOMMENDATION",
            // not the enum value itself.
            putExtra(
                "VIEW_TYPE",
                ViewType.RECOMMENDATION.name
            )
        }
        // Intents that differ only in extras count as the same, so the request code is the
        // notification id: FLAG_UPDATE_CURRENT then rewrites only this notification's VIEW_TYPE.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                1001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        builder.setContentIntent(pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            Log.d(TAG, "createRecommendationNotification() about to call notify")
            notify(1001, builder.build())
        }
    }

    suspend fun createReadingNotification(context: Context) = withContext(Dispatchers.IO) {

        if (!isReadingNotificationRequired(context)) {
            Log.d(TAG, "createReadingNotification() no Reading Notification required")
            return@withContext
        }
        val builder =
            NotificationCompat
                .Builder(
                    context,
                    context.packageName + "-" + context.getString(R.string.app_name)
                )
        builder
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.notify_reading_title))
            .setContentText(context.getString(R.string.notify_reading_message))
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .bigText(context.getString(R.string.notify_reading_big_text))
            )
            .priority = NotificationCompat.PRIORITY_DEFAULT
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(
                "VIEW_TYPE",
                ViewType.HOME.name
            )
        }
        // Request code 1002 differs from the recommendation's 1001, so the two pending intents
        // stay distinct and FLAG_UPDATE_CURRENT rewrites only this one's VIEW_TYPE, HOME.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                1002,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        builder.setContentIntent(pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            Log.d(TAG, "createReadingNotification() about to call notify")
            // Posting under 1002 lets the reading reminder sit beside the recommendation one
            // instead of replacing it.
            notify(1002, builder.build())
        }
    }

    /**
     * A reminder is due when the repository finds no log entries between today's local midnight
     * and tomorrow's; a null result counts the same as an empty list.
     */
    private fun isReadingNotificationRequired(context: Context): Boolean {
        val logEntryRepository = LogEntryRepository(context)
        // Formatting now to a date-only string and parsing it back drops the time of day: at 14:30
        // on a given day, todayDate becomes 00:00 of that day in the default time zone.
        val todayDateString = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val todayDate = SimpleDateFormat("yyyy-MM-dd").parse(todayDateString)
        val startDate = Date(todayDate.time)
        // Tomorrow's midnight, one calendar day on, so a daylight-saving change doesn't shift it.
        val endDate = todayDate.plusCalendarDays(1)
        return logEntryRepository.getLogEntriesWithLogItemsDeadData(startDate, endDate)
            .isNullOrEmpty()
    }

    /**
     * Unlike the reading check this one is public. It is due when the repository returns null or
     * an empty list for today's truncated midnight date. It passes one date rather than a range,
     * so how rows match within the day depends on the repository.
     */
    fun isRecommendationNotificationRequired(context: Context): Boolean {
        val todayDateString = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val todayDate = SimpleDateFormat("yyyy-MM-dd").parse(todayDateString)
        val recommendationRepository = RecommendationRepository(context)
        return recommendationRepository
            .getRecommendationWithTaskWithSymptomsDeadData(todayDate).isNullOrEmpty()
    }
}
