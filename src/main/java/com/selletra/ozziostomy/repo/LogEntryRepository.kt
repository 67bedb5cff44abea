/*
 * Wraps the log-entry DAO taken from the app database so callers handle log entries without
 * touching the database directly. Reads come in two forms over the same date range, an observable
 * LiveData query and a one-shot list, while the suspend methods forward inserts, updates and
 * deletes of a bare entry or an entry with its items.
 */
package com.selletra.ozziostomy.repo

import android.content.Context

import androidx.lifecycle.LiveData

import com.selletra.ozziostomy.dao.LogEntryDAO
import com.selletra.ozziostomy.dao.OzziOstomyDB
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems

import java.util.Date

class LogEntryRepository(context: Context) {

    private val logEntryDAO: LogEntryDAO

    /**
     * The DAO is fetched once at construction, so every call on this instance goes through the
     * same DAO.
     */
    init {
        val db = OzziOstomyDB.getDatabase(context)
        logEntryDAO = db.logEntryDAO()
    }

    /**
     * Observers get the list asynchronously; the LiveData value is null until the first result
     * arrives.
     */
    fun getLogEntriesWithLogItems(from: Date, to: Date): LiveData<MutableList<LogEntryWithLogItems>>
    {
        return logEntryDAO.getLogEntriesWithLogItems(from, to)
    }

    /**
     * Returns the rows directly on the calling thread; RecommendationProcess uses this form for
     * its windowed reads.
     */
    fun getLogEntriesWithLogItemsDeadData(from: Date, to: Date): MutableList<LogEntryWithLogItems>
    {
        return logEntryDAO.getLogEntriesWithLogItemsDeadData(from, to)
    }

    suspend fun insert(logEntry: LogEntry)
    {
        logEntryDAO.insert(logEntry)
    }

    suspend fun update(logEntry: LogEntry)
    {
        logEntryDAO.update(logEntry)
    }

    suspend fun delete(logEntry: LogEntry)
    {
        logEntryDAO.delete(logEntry)
    }

    /**
     * Overloaded by argument type, so the static type chosen by the caller decides whether items
     * are written along with the entry.
     */
    suspend fun insert(logEntryWithLogItems: LogEntryWithLogItems)
    {
        logEntryDAO.insert(logEntryWithLogItems)
    }

    suspend fun update(logEntryWithLogItems: LogEntryWithLogItems)
    {
        logEntryDAO.update(logEntryWithLogItems)
    }

    suspend fun delete(logEntryWithLogItems: LogEntryWithLogItems)
    {
        logEntryDAO.delete(logEntryWithLogItems)
    }
}
