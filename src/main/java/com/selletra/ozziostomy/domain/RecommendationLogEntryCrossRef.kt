/*
 * Join table linking recommendations to log entries many-to-many; the composite key rejects
 * duplicate pairs and the logEntryId index serves entry-side lookups.
 */
package com.selletra.ozziostomy.domain

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "RecommendationLogEntryCrossRef",
    primaryKeys = ["recommendationId", "logEntryId"],
    indices = arrayOf(androidx.room.Index("logEntryId"))
)
data class RecommendationLogEntryCrossRef
constructor(
    @ColumnInfo(name="recommendationId") val recommendationId: Long,
    @ColumnInfo(name="logEntryId") val logEntryId: Long
)
