/*
 * Room table of timed log entries, whose logEntryId is the parent key for log items.
 */
package com.selletra.ozziostomy.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "logEntries")
data class LogEntry(
    @PrimaryKey(autoGenerate = true) var logEntryId: Long = 0,
    @ColumnInfo(name = "readingTime") var readingTime: Date = Date(),
    @Ignore
    var editable: Boolean? = null
)
