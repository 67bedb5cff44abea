/*
 * Room entity for a generated recommendation: the date it applies to, the start and end of the
 * readings it covers, and when it was created.
 */
package com.selletra.ozziostomy.domain

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "recommendations"
)
data class Recommendation
constructor(
    @PrimaryKey(autoGenerate = true) var recommendationId: Long = 0,
    @ColumnInfo(name="appliesToDate") val appliesToDate: Date,
    @ColumnInfo(name="readingBeginTime") val readingBeginTime: Date,
    @ColumnInfo(name="readingEndTime") val readingEndTime: Date,
    @ColumnInfo(name="readingFrozenTime") val readingFrozenTime: Date
)
