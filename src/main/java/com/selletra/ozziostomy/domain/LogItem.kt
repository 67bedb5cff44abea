/*
 * Room entity for one reading within a log entry, stored in logItems and tied to its parent
 * through logItemEntryId.
 */
package com.selletra.ozziostomy.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a log entry cascades to its items, and the index on logItemEntryId serves that foreign
 * key and the relation lookups.
 */
@Entity(
    tableName = "logItems",
    foreignKeys = [
        ForeignKey(
            entity = LogEntry::class,
            parentColumns = ["logEntryId"],
            childColumns = ["logItemEntryId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["logItemEntryId"])]
)
data class LogItem
constructor(
    @PrimaryKey(autoGenerate = true) var logItemId: Long = 0,
    @ColumnInfo(name = "logItemEntryId") var logItemEntryId: Long = 0,
    @ColumnInfo(name = "readingType") val readingType: String = "OSTOMY",
    @ColumnInfo(name = "readingValue") var readingValue: Double = 0.0
)
