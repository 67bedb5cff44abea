package com.selletra.ozziostomy.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.domain.LogItem
import java.util.Date

@Dao
abstract class LogEntryDAO {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(logEntry: LogEntry): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertLogItems(logItems: List<LogItem>): List<Long>

    // Inserts the entry, links its items to the new entry id, then stores the ids assigned to the
    // items, all in one transaction.
    @Transaction
    open suspend fun insert(logEntryWithLogItems: LogEntryWithLogItems) {
        val logEntryId = insert(logEntryWithLogItems.logEntry)
        logEntryWithLogItems.logEntry.logEntryId = logEntryId
        // Each item gets the new entry's id before its own insert, so it is stored under that
        // entry.
        logEntryWithLogItems.logItems.forEach { it.logItemEntryId = logEntryWithLogItems.logEntry.logEntryId }
        val logItemIdList = insertLogItems(logEntryWithLogItems.logItems)
        // Room returns the new row ids in the same order as the list passed in, so index i matches
        // item i.
        logEntryWithLogItems.logItems.forEachIndexed { index, logItem ->
            logItem.logItemId = logItemIdList[index]
        }
    }

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(logEntry: LogEntry)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun updateLogItems(logItems: List<LogItem>)

    /**
     * Only rows already present are changed; items added to or removed from the list are neither
     * inserted nor deleted here.
     */
    suspend fun update(logEntryWithLogItems: LogEntryWithLogItems) {
        update(logEntryWithLogItems.logEntry)
        updateLogItems(logEntryWithLogItems.logItems)
    }

    @Delete
    abstract suspend fun delete(logEntry: LogEntry)

    @Delete
    abstract suspend fun deleteLogItems(logItems: List<LogItem>)

    // Items are removed before the entry they belong to.
    suspend fun delete(logEntryWithLogItems: LogEntryWithLogItems) {
        deleteLogItems(logEntryWithLogItems.logItems)
        delete(logEntryWithLogItems.logEntry)
    }

    /**
     * from is inclusive, to exclusive (a midnight reading is in one day only), newest first. Being
     * blocking, Room rejects this call on the main thread.
     */
    @Transaction
    @Query("SELECT * FROM logEntries WHERE readingTime >= :from AND readingTime < :to ORDER BY readingTime DESC")
    abstract fun getLogEntriesWithLogItemsDeadData(from: Date, to: Date): MutableList<LogEntryWithLogItems>

    @Transaction
    @Query("SELECT * FROM logEntries WHERE readingTime >= :from AND readingTime < :to ORDER BY readingTime DESC")
    abstract fun getLogEntriesWithLogItems(from: Date, to: Date): LiveData<MutableList<LogEntryWithLogItems>>
}
