/*
 * Room result that loads a Recommendation with its log entries matched on recommendationId and the
 * tasks whose taskId equals that recommendationId.
 */
package com.selletra.ozziostomy.domain

import androidx.room.Embedded
import androidx.room.Relation

data class RecommendationWithTasksWithLogEntries (

    @Embedded val recommendation: Recommendation,
    @Relation(
        parentColumn = "recommendationId",
        entityColumn = "recommendationId"
    )
    val logEntries: List<LogEntry>,
    @Relation(
        parentColumn = "recommendationId",
        entityColumn = "taskId"
    )
    val tasks: List<Task>

)
