/*
 * Exposes log entries to the UI by passing date-range reads straight to LogEntryRepository and
 * running each insert, update and delete as a coroutine on the IO dispatcher in viewModelScope.
 */
package com.selletra.ozziostomy.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.repo.LogEntryRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LogEntryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created once per ViewModel from the Application, so every call below shares this repository.
     */
    private val repository = LogEntryRepository(application)

    /**
     * Runs no coroutine: callers observe the returned LiveData for results.
     */
    fun getLogEntriesWithLogItems(from: Date, to: Date): LiveData<MutableList<LogEntryWithLogItems>> =
            repository.getLogEntriesWithLogItems(from, to)

    /**
     * The returned Job lets callers wait for or cancel the write, and viewModelScope cancels it
     * when the ViewModel is cleared.
     */
    fun insert(logEntry: LogEntry): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(logEntry)
    }

    fun insert(logEntryWithLogItems: LogEntryWithLogItems): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(logEntryWithLogItems)
    }

    fun update(logEntryWithLogItems: LogEntryWithLogItems): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.update(logEntryWithLogItems)
    }

    fun delete(logEntryWithLogItems: LogEntryWithLogItems): Job =
            viewModelScope.launch(Dispatchers.IO) {
                repository.delete(logEntryWithLogItems)
            }
}
