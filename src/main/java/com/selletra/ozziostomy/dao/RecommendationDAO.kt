/*
 * Reads and writes a daily recommendation together with its tasks and each task's symptoms through
 * Room, which generates the abstract queries. The abstract single-row and list operations are
 * combined by the concrete methods to persist the whole three-level graph. Inserts go parent first
 * so that children can carry the new parent id. The composite update and delete handle symptoms,
 * then tasks, then the recommendation. Reads load the assembled graph inside a transaction,
 * returned as LiveData or as a plain list.
 */
package com.selletra.ozziostomy.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selletra.ozziostomy.domain.Recommendation
import com.selletra.ozziostomy.domain.RecommendationWithTaskWithSymptoms
import com.selletra.ozziostomy.domain.Symptom
import com.selletra.ozziostomy.domain.Task
import com.selletra.ozziostomy.domain.TaskWithSymptoms
import java.util.Date

@Dao
abstract class RecommendationDAO {

    @Insert
    abstract suspend fun insert(recommendation: Recommendation): Long

    /**
     * Returns the generated row ids in the same order as the given list, which the composite
     * insert relies on to match ids back to objects.
     */
    @Insert
    abstract suspend fun insertTasks(tasks: List<Task>): List<Long>

    @Insert
    abstract suspend fun insertSymptoms(symptoms: List<Symptom>): List<Long>

    @Update
    abstract suspend fun update(recommendation: Recommendation)

    @Update
    abstract suspend fun update(task: Task)

    @Update
    abstract suspend fun updateTasks(tasks: List<Task>)

    @Update
    abstract suspend fun updateSymptoms(symptoms: List<Symptom>)

    @Transaction
    @Query("""
    select * from recommendations
    where recommendations.appliesToDate = :appliesToDate
    order by recommendations.appliesToDate desc""")
    /**
     * Returns a plain list, not LiveData, of the recommendations for that day.
     */
    abstract fun getRecommendationWithTasksDeadData(
        appliesToDate: Date
    ): List<RecommendationWithTaskWithSymptoms>

    /**
     * Runs the same query as the plain-list variant, but the LiveData runs it again and emits
     * whenever the queried tables change.
     */
    @Transaction
    @Query("""
    select * from recommendations
    where recommendations.appliesToDate = :appliesToDate
    order by recommendations.appliesToDate desc""")
    abstract fun getRecommendationWithTasks(
        appliesToDate: Date
    ): LiveData<List<RecommendationWithTaskWithSymptoms>>

    /**
     * Picks rows that overlap the range. For example, a row applying on day 3 with readingEndTime
     * on day 5 matches a range of days 4 to 6, since 3 ≤ 6 and 5 ≥ 4. A null readingEndTime counts
     * as still open.
     */
    @Transaction
    @Query("""
    select * from recommendations
    where recommendations.appliesToDate <= :endAppliesToDate
        and (
            recommendations.readingEndTime is null
            or recommendations.readingEndTime >= :beginAppliesToDate
        )
    order by recommendations.appliesToDate desc""")
    abstract fun getRecommendationWithTasksInDateRange(
        beginAppliesToDate: Date,
        endAppliesToDate: Date
    ): LiveData<List<RecommendationWithTaskWithSymptoms>>

    @Delete
    abstract suspend fun deleteTasks(tasks: List<Task>)

    @Delete
    abstract suspend fun deleteSymptoms(symptoms: List<Symptom>)

    @Delete
    abstract suspend fun delete(recommendation: Recommendation)

    @Query("select * from tasks where taskId = :taskId limit 1")
    abstract fun getTask(taskId: Long): LiveData<Task?>

    @Transaction
    @Query("select * from tasks where taskId = :taskId limit 1")
    abstract fun getTaskWithSymptoms(taskId: Long): LiveData<TaskWithSymptoms?>

    /**
     * Updates only rows that already exist, matched by primary key, with symptoms first and then
     * the task.
     */
    suspend fun update(taskWithSymptoms: TaskWithSymptoms) {
        updateSymptoms(taskWithSymptoms.symptoms)
        update(taskWithSymptoms.task)
    }

    /**
     * Inserts parent before children so each child gets the generated id it points to, and writes
     * every new id back into the passed objects, all in one transaction.
     */
    @Transaction
    open suspend fun insert(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms) {
        val recommendationId = insert(recommedationWithTaskWithSymptoms.recommendation)
        recommedationWithTaskWithSymptoms.recommendation.recommendationId = recommendationId

        val tasks = recommedationWithTaskWithSymptoms.taskWithSymptoms.map {
            // apply returns the same Task object, so the parent id is written into the caller's
            // tasks as well as into the list sent to insertTasks.
            it.task.apply { taskRecommendationId = recommendationId }
        }

        val taskIds = insertTasks(tasks)

        recommedationWithTaskWithSymptoms.taskWithSymptoms.forEachIndexed { i, taskWithSymptoms ->
            taskWithSymptoms.task.taskId = taskIds[i]
            taskWithSymptoms.symptoms.forEach { symptom ->
                symptom.symptomTaskId = taskWithSymptoms.task.taskId
            }
        }

        val symptoms = recommedationWithTaskWithSymptoms.taskWithSymptoms.flatMap { it.symptoms }
        // flatMap keeps the same symptom objects in task order, so symptomIds[i] belongs to
        // symptoms[i] and the ids land in the caller's graph.
        val symptomIds = insertSymptoms(symptoms)

        symptoms.forEachIndexed { i, symptom ->
            symptom.symptomId = symptomIds[i]
        }
    }

    suspend fun update(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms) {
        updateSymptoms(recommedationWithTaskWithSymptoms.taskWithSymptoms.flatMap { it.symptoms })
        updateTasks(recommedationWithTaskWithSymptoms.taskWithSymptoms.map { it.task })
        update(recommedationWithTaskWithSymptoms.recommendation)
    }

    suspend fun delete(recommedationWithTaskWithSymptoms: RecommendationWithTaskWithSymptoms) {
        // Removes symptoms, then tasks, then the recommendation, which is the reverse of the
        // insert order.
        deleteSymptoms(recommedationWithTaskWithSymptoms.taskWithSymptoms.flatMap { it.symptoms })
        deleteTasks(recommedationWithTaskWithSymptoms.taskWithSymptoms.map { it.task })
        delete(recommedationWithTaskWithSymptoms.recommendation)
    }
}
