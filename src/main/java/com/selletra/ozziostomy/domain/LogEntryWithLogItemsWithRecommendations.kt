package com.selletra.ozziostomy.domain

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Assembly of all the tables needed to represent a system-generated recommendation
 * associated with a given log entry
 *
 * NOTE: This combination of parent and child structure objects central to
 * managing relationships between tables. They may not be used for persistence directly
 * but instances may be created in response to database queries.
 */
data class LogEntryWithLogItemsWithRecommendations(
    @Embedded val logEntry: LogEntry,

    // Junction to navigate to recommendations
    @Relation(
        parentColumn = "logEntryId",
        entityColumn = "recommendationId",
        associateBy = Junction(RecommendationLogEntryCrossRef::class)
    )
    val recommendations: List<Recommendation>,

    // Direct access to log items
    @Relation(
        parentColumn = "logEntryId",
        entityColumn = "logItemEntryId"
    )
    val logItems: List<LogItem>
)
