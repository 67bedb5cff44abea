package com.selletra.ozziostomy.domain

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Assembly of all the tables needed to represent a system-generated recommendation
 * for specific actions and basis in conditions and symptoms.
 */
data class RecommendationWithTaskWithSymptoms(
    @Embedded val recommendation: Recommendation,
    // PK/FK @Junction and Relation information needed to navigate and ensure
    // the correct linking of the foreign key / primary key (PFK)
    @Relation(
        parentColumn = "recommendationId",
        entityColumn = "treatmentTaskId",
        associateBy = Junction(RecommendationTaskCrossRef::class)
    )
    val taskWithSymptoms: List<TaskWithSymptoms> // representing suggested activities
) {
    /**
     * Empty, but it lets callers declare extension members on
     * RecommendationWithTaskWithSymptoms.Companion without changing this class.
     */
    companion object
}
