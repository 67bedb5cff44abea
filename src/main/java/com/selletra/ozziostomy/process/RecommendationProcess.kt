/*
 * Builds and stores one recommendation for a given date from the user's recent log entries. It
 * reads two consecutive 24-hour windows of log entries with their items, passes both to the
 * recommendation factory, then inserts the result, all in that order within a single suspend call.
 */
package com.selletra.ozziostomy.process

import android.text.format.DateUtils

import com.selletra.ozziostomy.domain.RecommendationWithTaskWithSymptoms
import com.selletra.ozziostomy.domain.createRecommendationWithTaskWithSymptoms
import com.selletra.ozziostomy.repo.LogEntryRepository
import com.selletra.ozziostomy.repo.RecommendationRepository

import java.util.Date

class RecommendationProcess (
    private val logEntryRepository: LogEntryRepository,
    private val recommendationRepository: RecommendationRepository
) {
    /**
     * Windows end at appliesToDate; for 18:00 the current window runs from 18:00 the day before,
     * the prior one from 18:00 two days before to 18:00 the day before.
     */
    suspend fun makeRecommendations(appliesToDate: Date)
    {
        val todaysLogEntriesWithLogItems = logEntryRepository.getLogEntriesWithLogItemsDeadData(
            from = Date(appliesToDate.time - DateUtils.DAY_IN_MILLIS),
            to = appliesToDate)
        // Both windows share the one-day-back boundary, so whether an entry logged exactly then
        // falls in both depends on the DAO query's bounds.
        val priorDaysLogEntriesWithLogItems = logEntryRepository.getLogEntriesWithLogItemsDeadData(
            from = Date(appliesToDate.time - 2 * DateUtils.DAY_IN_MILLIS),
            to = Date(appliesToDate.time - DateUtils.DAY_IN_MILLIS))
        val recommendationWithTasks:
                RecommendationWithTaskWithSymptoms =
            RecommendationWithTaskWithSymptoms.
                createRecommendationWithTaskWithSymptoms(
                appliesToDate, todaysLogEntriesWithLogItems,
                priorDaysLogEntriesWithLogItems)
        // Only reached after both reads and the build finish, so a failure earlier stores nothing.
        recommendationRepository.insert(recommendationWithTasks)
    }
}
