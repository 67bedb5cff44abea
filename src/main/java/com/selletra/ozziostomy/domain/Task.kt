package com.selletra.ozziostomy.domain

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * This class represents an element of a RecommendationWithTaskWithSymptoms
 * or TaskWithSymptoms.
 *
 * @property completionTime date the task was completed
 */
@Entity(tableName = "tasks", indices = [Index(value = ["taskRecommendationId"])])
data class Task(
    @PrimaryKey(autoGenerate = true) var taskId: Long = 0L,
    var taskRecommendationId: Long = 0L,
    val taskType: TaskType,
    var completionTime: Date? = null
)
{
}
