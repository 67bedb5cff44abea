/*
 * Lists the abnormal ostomy and urine findings plus NONE, with display text and the task types
 * each one should trigger. The constructor fields and the title(), detail() and symptomSummary()
 * methods hold parallel copies of the text, so any wording change must be made in both places,
 * while taskTypes() maps each finding to tasks.
 */
package com.selletra.ozziostomy.domain

/**
 * symptomDetail repeats each constant's own name, while title and detail hold a colon-style
 * heading and a threshold sentence.
 */
enum class SymptomType (val symptomDetail: String, val symptomSummary: String, val title: String, val detail: String) {
    /**
     * The cc limits appear only as text, and nothing in this enum compares volumes against them.
     */
    LOW_OSTOMY_PAST_ONE_DAY("LOW_OSTOMY_PAST_ONE_DAY", "Your ostomy output is abnormally low.", "Low Ostomy: Past 1 Day", "Past 1 Day Ostomy is less than 500 cc"),
    HIGH_OSTOMY_PAST_ONE_DAY("HIGH_OSTOMY_PAST_ONE_DAY", "Your ostomy output is abnormally high.", "High Ostomy: Past 1 Day", "Past 1 Day Ostomy is greater than 1200 cc but less than 2000 cc"),
    HIGH_OSTOMY_PAST_TWO_DAYS("HIGH_OSTOMY_PAST_TWO_DAYS", "Your ostomy output is abnormally high.", "High Ostomy: Past 2 Days", "Past 2 Days Ostomy is greater than 1200 cc but less than 2000 cc for each day"),
    VERY_HIGH_OSTOMY_PAST_ONE_DAY("VERY_HIGH_OSTOMY_PAST_ONE_DAY", "Your ostomy output is abnormally high.", "Very High Ostomy: Past 1 Day", "Past 1 Day Ostomy is greater than 2000 cc"),
    VERY_HIGH_OSTOMY_PAST_TWO_DAYS("VERY_HIGH_OSTOMY_PAST_TWO_DAYS", "Your ostomy output is abnormally high.", "Very High Ostomy: Past 2 Days", "Past 2 Days Ostomy is greater than 2000 cc for each day"),
    NO_URINE_PAST_ONE_DAY("NO_URINE_PAST_ONE_DAY", "Your urine output is abnormally low.", "No Urine: Past 1 Day","Past 1 Day No Urine is passed"),
    LOW_URINE_PAST_ONE_DAY("LOW_URINE_PAST_ONE_DAY", "Your urine output is abnormally low.", "Low Urine: Past 1 Day", "Past 1 Day Urine is less than 700 cc"),
    LOW_URINE_PAST_TWO_DAYS("LOW_URINE_PAST_TWO_DAYS", "Your urine output is abnormally low.", "Low Urine: Past 2 Days", "Past 2 Days Urine is less than 700 cc for each day"),
    NONE("NONE", "Your ostomy and urine levels are in the normal range.", "Passes all abnormality detection checks", "None of the selected abnormalities detected");

    /**
     * Returns the constant name, so renaming a constant changes its key, and values saved under
     * the old key no longer match.
     */
    fun sharedPrefKey(): String {
        return this.name
    }

    /**
     * Unlike the title property, this uses "for" instead of a colon: HIGH_OSTOMY_PAST_ONE_DAY
     * gives "High Ostomy for Past 1 Day" here but "High Ostomy: Past 1 Day" from the property.
     */
    fun title(): String {
        // As an expression with no else, this when must name every constant, so a new constant
        // fails compilation until each when here covers it.
        return when(this) {
            HIGH_OSTOMY_PAST_ONE_DAY -> "High Ostomy for Past 1 Day"
            HIGH_OSTOMY_PAST_TWO_DAYS -> "High Ostomy for Past 2 Days"
            VERY_HIGH_OSTOMY_PAST_ONE_DAY -> "Very High Ostomy for Past 1 Day"
            VERY_HIGH_OSTOMY_PAST_TWO_DAYS -> "Very High Ostomy for Past 2 Days"
            LOW_OSTOMY_PAST_ONE_DAY -> "Low Ostomy for Past 1 Day"
            NO_URINE_PAST_ONE_DAY -> "No Urine for Past 1 Day"
            LOW_URINE_PAST_ONE_DAY -> "Low Urine for Past 1 Day"
            LOW_URINE_PAST_TWO_DAYS -> "Low Urine for Past 2 Days"
            NONE -> "Passes all abnormality detection checks"
        }
    }

    /**
     * Returns the same sentences as the detail property.
     */
    fun detail(): String {
        return when(this) {
            HIGH_OSTOMY_PAST_ONE_DAY -> "Past 1 Day Ostomy is greater than 1200 cc but less than 2000 cc"
            HIGH_OSTOMY_PAST_TWO_DAYS -> "Past 2 Days Ostomy is greater than 1200 cc but less than 2000 cc for each day"
            VERY_HIGH_OSTOMY_PAST_ONE_DAY -> "Past 1 Day Ostomy is greater than 2000 cc"
            VERY_HIGH_OSTOMY_PAST_TWO_DAYS -> "Past 2 Days Ostomy is greater than 2000 cc for each day"
            LOW_OSTOMY_PAST_ONE_DAY -> "Past 1 Day Ostomy is less than 500 cc"
            NO_URINE_PAST_ONE_DAY -> "Past 1 Day No Urine is passed"
            LOW_URINE_PAST_ONE_DAY -> "Past 1 Day Urine is less than 700 cc"
            LOW_URINE_PAST_TWO_DAYS -> "Past 2 Days Urine is less than 700 cc for each day"
            NONE -> "None of the selected abnormalities detected"
        }
    }

    /**
     * The four high-ostomy cases share one sentence and the three urine cases share another,
     * giving four distinct messages.
     */
    fun symptomSummary(): String {
        return when(this) {
            HIGH_OSTOMY_PAST_ONE_DAY, HIGH_OSTOMY_PAST_TWO_DAYS, VERY_HIGH_OSTOMY_PAST_ONE_DAY, VERY_HIGH_OSTOMY_PAST_TWO_DAYS  -> "Your ostomy output is abnormally high."
            LOW_OSTOMY_PAST_ONE_DAY -> "Your ostomy output is abnormally low."
            NO_URINE_PAST_ONE_DAY, LOW_URINE_PAST_ONE_DAY, LOW_URINE_PAST_TWO_DAYS -> "Your urine output is abnormally low."
            NONE -> "Your ostomy and urine levels are in the normal range."
        }
    }

    /**
     * Escalates with severity and duration: HIGH_OSTOMY_PAST_ONE_DAY gives [HYDRATION], the
     * two-day case adds ANTIDIARRHEALS, and VERY_HIGH_OSTOMY_PAST_TWO_DAYS gives
     * EMERGENCY_CONSULTATION alone.
     */
    fun taskTypes(): List<TaskType> {
        return when (this) {
            HIGH_OSTOMY_PAST_ONE_DAY -> listOf(TaskType.HYDRATION)
            HIGH_OSTOMY_PAST_TWO_DAYS -> listOf(TaskType.HYDRATION, TaskType.ANTIDIARRHEALS)
            VERY_HIGH_OSTOMY_PAST_ONE_DAY -> listOf(TaskType.HYDRATION, TaskType.ANTIDIARRHEALS)
            VERY_HIGH_OSTOMY_PAST_TWO_DAYS -> listOf(TaskType.EMERGENCY_CONSULTATION)
            LOW_OSTOMY_PAST_ONE_DAY -> listOf(TaskType.EMERGENCY_CONSULTATION)
            NO_URINE_PAST_ONE_DAY -> listOf(TaskType.EMERGENCY_CONSULTATION)
            LOW_URINE_PAST_ONE_DAY -> listOf(TaskType.HYDRATION)
            LOW_URINE_PAST_TWO_DAYS -> listOf(TaskType.EMERGENCY_CONSULTATION)
            // NONE still returns one entry, DO_NOTHING, so no branch yields an empty list.
            NONE -> listOf(TaskType.DO_NOTHING)
        }
    }
}
