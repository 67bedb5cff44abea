package com.selletra.ozziostomy.domain

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A Task together with its Symptoms.
 */
data class TaskWithSymptoms(
    @Embedded val task: Task,
    @Relation(parentColumn = "taskId", entityColumn = "symptomTaskId")
    val symptoms: MutableList<Symptom>
)
