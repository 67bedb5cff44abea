package com.selletra.ozziostomy.domain

import androidx.room.Embedded
import androidx.room.Relation
import androidx.room.RoomWarnings

/**
 * The relation [logItems] is defined by the foreign key [LogItem.logItemEntryId]
 *
 * NOTE: This combination of parent and child structure objects central to
 * managing relationships between tables. They may not be used for persistence directly
 * but instances may be created in response to database queries.
 */
data class LogEntryWithLogItems
@SuppressWarnings(RoomWarnings.RELATION_QUERY_WITHOUT_TRANSACTION)
constructor(
    @Embedded val logEntry: LogEntry,
    @Relation(
        parentColumn = "logEntryId",
        entityColumn = "logItemEntryId"
    )
    var logItems: List<LogItem>
)
