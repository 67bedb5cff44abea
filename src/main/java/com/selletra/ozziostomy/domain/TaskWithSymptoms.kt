package com.selletra.ozziostomy.domain

/**
 * A Task together with its Symptoms.
 */
data class TaskWithSymptoms(
    val task: Task,
    val symptoms: MutableList<Symptom>
)
