package com.selletra.ozziostomy.domain

/**
 * Declared lowest to highest, so enum ordering follows severity.
 */
enum class TaskSeverity {
    LOW,     // DoNothing
    MEDIUM,  // Hydrate, Antidiarrheal
    HIGH,
    CRITICAL // Emergency
}
