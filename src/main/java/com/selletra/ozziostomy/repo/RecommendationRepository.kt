/*
 * Gives the app one entry point to recommendation storage, passing each call straight to the
 * RecommendationDAO taken from the app database. Reads return LiveData for observed screens or a
 * plain list for one-shot use, keyed by an applies-to date, a date range or a task id. Writes are
 * suspend overloads, so one update name handles a recommendation, a task, a task with its symptoms
 * or a whole recommendation tree, chosen by the argument's static type.
 */
package com.selletra.ozziostomy.repo

import android.content.Context

import androidx.lifecycle.LiveData

import com.selletra.ozziostomy.dao.OzziOstomyDB
import com.selletra.ozziostomy.dao.RecommendationDAO
import com.selletra.ozziostomy.domain.Recommendation
import com.selletra.ozziostomy.domain.RecommendationWithTaskWithSymptoms
import com.selletra.ozziostomy.domain.Task
import com.selletra.ozziostomy.domain.TaskWithSymptoms

import java.util.Date

class RecommendationRepository(context: Context) {
    private val recommendationDAO: RecommendationDAO

    /**
     * The DAO is obtained once here and reused by every method below.
     */
    init {
        val db = OzziOstomyDB.getDatabase(context)
        recommendationDAO = db.recommendationDAO()
    }

    /**
     * Repository names say TaskWithSymptoms where the DAO says WithTasks; the returned list is
     * passed through as is.
     */
    fun getRecommendationWithTaskWithSymptomsInDateRange(beginAppliesToDate: Date, endAppliesToDate: Date): LiveData<List<RecommendationWithTaskWithSymptoms>>
    {
        return recommendationDAO.getRecommendationWithTasksInDateRange(beginAppliesToDate, endAppliesToDate)
    }

    fun getRecommendationWithTaskWithSymptoms(appliesToDate: Date): LiveData<List<RecommendationWithTaskWithSymptoms>>
    {
        return recommendationDAO.getRecommendationWithTasks(appliesToDate)
    }

    /**
     * Returns rows at once instead of observing them, for callers that need a result immediately.
     */
    fun getRecommendationWithTaskWithSymptomsDeadData(appliesToDate: Date): List<RecommendationWithTaskWithSymptoms>
    {
        return recommendationDAO.getRecommendationWithTasksDeadData(appliesToDate)
    }

    /**
     * The value type is nullable, so observers must handle a taskId that matches no task.
     */
    fun getTaskWithSymptoms(taskId: Long): LiveData<TaskWithSymptoms?>
    {
        return recommendationDAO.getTaskWithSymptoms(taskId)
    }

    fun getTask(taskId: Long): LiveData<Task?>
    {
        return recommendationDAO.getTask(taskId)
    }

    suspend fun insert(recommendation: Recommendation)
    {
        recommendationDAO.insert(recommendation)
    }

    suspend fun update(recommendation: Recommendation)
    {
        recommendationDAO.update(recommendation)
    }

    /**
     * Updates only the task row; the TaskWithSymptoms overload below goes to the DAO's own method
     * for a task with its symptoms.
     */
    suspend fun update(task: Task)
    {
        recommendationDAO.update(task)
    }

    suspend fun delete(recommendation: Recommendation)
    {
        recommendationDAO.delete(recommendation)
    }

    suspend fun update(taskWithSymptoms: TaskWithSymptoms)
    {
        recommendationDAO.update(taskWithSymptoms)
    }

    /**
     * RecommendationProcess stores each freshly built recommendation through this overload,
     * together with its nested tasks.
     */
    suspend fun insert(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms)
    {
        recommendationDAO.insert(recommedationWithTaskWithSymptoms)
    }

    suspend fun update(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms)
    {
        recommendationDAO.update(recommedationWithTaskWithSymptoms)
    }

    suspend fun delete(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms)
    {
        recommendationDAO.delete(recommedationWithTaskWithSymptoms)
    }
}
