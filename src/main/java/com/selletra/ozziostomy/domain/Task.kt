package com.selletra.ozziostomy.domain

import java.util.Date

/**
 * This class represents an element of a RecommendationWithTaskWithSymptoms
 * or TaskWithSymptoms.
 *
 * @property completionTime date the task was completed
 */
data class Task(
    var taskId: Long = 0L,
    var taskRecommendationId: Long = 0L,
    val taskType: TaskType,
    var completionTime: Date? = null
)
{
}
