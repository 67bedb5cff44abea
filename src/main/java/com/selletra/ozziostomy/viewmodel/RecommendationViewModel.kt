/*
 * Exposes recommendation data to the UI by passing read queries straight through to a
 * RecommendationRepository and running every write on a background coroutine. The view model
 * builds one LogEntryRepository and one RecommendationRepository and hands both to a
 * RecommendationProcess, so generated recommendations and direct edits go through the same
 * repository objects. Each write method returns the launched Job, which belongs to viewModelScope
 * and is cancelled when the view model is cleared. Callers can join that Job when a later step
 * depends on the write.
 */
package com.selletra.ozziostomy.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.selletra.ozziostomy.domain.Recommendation
import com.selletra.ozziostomy.domain.RecommendationWithTaskWithSymptoms
import com.selletra.ozziostomy.domain.Task
import com.selletra.ozziostomy.domain.TaskWithSymptoms
import com.selletra.ozziostomy.process.RecommendationProcess
import com.selletra.ozziostomy.repo.LogEntryRepository
import com.selletra.ozziostomy.repo.RecommendationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class RecommendationViewModel(application: Application) : AndroidViewModel(application) {
    private val logEntryRepository =
        LogEntryRepository(application)
    private val recommendationRepository =
        RecommendationRepository(application)
    /**
     * Declared after both repositories because Kotlin initialises properties in order, so the
     * process receives them already built rather than null.
     */
    private val recommendationProcess =
        RecommendationProcess(
            logEntryRepository,
            recommendationRepository
        )

    /**
     * The repository query is called on the caller's thread, and its result is returned unchanged
     * with no dispatcher switch here.
     */
    fun getRecommendationWithTaskWithSymptomsInDateRange(
        beginAppliesToDate: Date,
        endAppliesToDate: Date
    ) = recommendationRepository.getRecommendationWithTaskWithSymptomsInDateRange(
        beginAppliesToDate,
        endAppliesToDate
    )

    fun getRecommendationWithTaskWithSymptoms(
        appliesToDate: Date
    ) = recommendationRepository.getRecommendationWithTaskWithSymptoms(appliesToDate)

    fun getTaskWithSymptoms(
        taskId: Long
    ) = recommendationRepository.getTaskWithSymptoms(taskId)

    fun getTask(
        taskId: Long
    ) = recommendationRepository.getTask(taskId)

    /**
     * Each call starts an independent coroutine on the multi-threaded IO pool, so two calls made
     * back to back are not ordered unless the first Job is joined.
     */
    fun makeRecommendations(
        appliesToDate: Date
    ) = viewModelScope.launch(Dispatchers.IO) {
        recommendationProcess.makeRecommendations(appliesToDate)
    }

    fun insert(recommendation: Recommendation) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.insert(recommendation)
        }

    fun update(recommendation: Recommendation) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.update(recommendation)
        }

    fun update(task: Task) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.update(task)
        }

    fun delete(recommendation: Recommendation) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.delete(recommendation)
        }

    fun update(taskWithSymptoms: TaskWithSymptoms) =
        viewModelScope.launch(Dispatchers.IO) {
            // The task update and the relation update run in this order within one coroutine, and
            // the second starts only after the first returns.
            recommendationRepository.update(taskWithSymptoms.task)
            recommendationRepository.update(taskWithSymptoms)
        }

    fun insert(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.insert(recommedationWithTaskWithSymptoms)
        }

    fun update(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.update(recommedationWithTaskWithSymptoms)
        }

    fun delete(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms) =
        viewModelScope.launch(Dispatchers.IO) {
            recommendationRepository.delete(recommedationWithTaskWithSymptoms)
        }
}
