package com.selletra.ozziostomy.domain

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.room.Embedded
import androidx.room.Relation
import com.selletra.ozziostomy.OzziOstomyApplication
import java.util.Date

/**
 * Assembly of all the tables needed to represent a system-generated recommendation
 * for specific actions and basis in conditions and symptoms.
 */
data class RecommendationWithTaskWithSymptoms(
    @Embedded val recommendation: Recommendation,
    // PK/FK Relation information needed to navigate and ensure
    // the correct linking of the foreign key / primary key (PFK)
    @Relation(
        entity = Task::class,
        parentColumn = "recommendationId",
        entityColumn = "taskRecommendationId"
    )
    val taskWithSymptoms: List<TaskWithSymptoms> // representing suggested activities
) {
    /**
     * Empty, but it lets callers declare extension members on
     * RecommendationWithTaskWithSymptoms.Companion without changing this class.
     */
    companion object
}

/**
 * Sums each day's OSTOMY and URINE readings and pairs the resulting tasks with a new
 * recommendation whose id is 0.
 */
fun RecommendationWithTaskWithSymptoms.Companion.createRecommendationWithTaskWithSymptoms(
    appliesToDate: Date,
    onePriorDayEntries: List<LogEntryWithLogItems>,
    twoPriorDayEntries: List<LogEntryWithLogItems>
): RecommendationWithTaskWithSymptoms {
    // A day with no entries sums to 0.0, so it counts as no urine and as low ostomy output.
    val onePriorDayOstomyAmount = sumReadingType(onePriorDayEntries, "OSTOMY")
    val twoPriorDayOstomyAmount = sumReadingType(twoPriorDayEntries, "OSTOMY")
    val onePriorDayUrineAmount = sumReadingType(onePriorDayEntries, "URINE")
    val twoPriorDayUrineAmount = sumReadingType(twoPriorDayEntries, "URINE")

    val taskWithSymptoms = applyRulesAndGenerateTasks(
        onePriorDayOstomyAmount,
        twoPriorDayOstomyAmount,
        onePriorDayUrineAmount,
        twoPriorDayUrineAmount
    )

    // covers the two days before appliesToDate
    val recommendation = Recommendation(0, appliesToDate, Date(appliesToDate.time - (1000 * 3600 * 48)), appliesToDate,
            Date())

    return RecommendationWithTaskWithSymptoms(recommendation, taskWithSymptoms)
}

/**
 * Ostomy and urine are separate else-if chains, so the result holds at most one symptom from each,
 * plus NONE only when neither fired.
 */
private fun applyRulesAndGenerateTasks(
    onePriorDayOstomyAmount: Double,
    twoPriorDayOstomyAmount: Double,
    onePriorDayUrineAmount: Double,
    twoPriorDayUrineAmount: Double,
): MutableList<TaskWithSymptoms> {

    var taskWithSymptoms = mutableListOf<TaskWithSymptoms>()

    // Each rule is on unless its SymptomType name is stored as false; a missing key counts as on.
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(OzziOstomyApplication.appContext)

    // Order matters: the most severe checks come first. With 2500 cc on both days rule 2 fires; if
    // that rule is switched off, rule 3 fires instead.
    if (onePriorDayOstomyAmount < 500 && sharedPreferences.getBoolean(SymptomType.LOW_OSTOMY_PAST_ONE_DAY.sharedPrefKey(), true)) {
        // rule 1: low ostomy in prior day
        addTaskAndSymptom(taskWithSymptoms, TaskType.EMERGENCY_CONSULTATION, SymptomType.LOW_OSTOMY_PAST_ONE_DAY)
    } else if (onePriorDayOstomyAmount > 2000 &&
            twoPriorDayOstomyAmount > 2000 &&
            sharedPreferences.getBoolean(SymptomType.VERY_HIGH_OSTOMY_PAST_TWO_DAYS.sharedPrefKey(), true)) {
        // rule 2: very high ostomy in past two days
        addTaskAndSymptom(taskWithSymptoms, TaskType.EMERGENCY_CONSULTATION, SymptomType.VERY_HIGH_OSTOMY_PAST_TWO_DAYS)
    } else if (onePriorDayOstomyAmount > 2000 && sharedPreferences.getBoolean(SymptomType.VERY_HIGH_OSTOMY_PAST_ONE_DAY.sharedPrefKey(), true)) {
        // rule 3: very high ostomy in past 1 day
        addTaskAndSymptom(taskWithSymptoms, TaskType.HYDRATION, SymptomType.VERY_HIGH_OSTOMY_PAST_ONE_DAY)
        addTaskAndSymptom(taskWithSymptoms, TaskType.ANTIDIARRHEALS, SymptomType.VERY_HIGH_OSTOMY_PAST_ONE_DAY)
    } else if (onePriorDayOstomyAmount > 1200 &&
            twoPriorDayOstomyAmount > 1200 &&
            sharedPreferences.getBoolean(SymptomType.HIGH_OSTOMY_PAST_TWO_DAYS.sharedPrefKey(), true)) {
        // rule 4: high ostomy for past two days
        addTaskAndSymptom(taskWithSymptoms, TaskType.HYDRATION, SymptomType.HIGH_OSTOMY_PAST_TWO_DAYS)
        addTaskAndSymptom(taskWithSymptoms, TaskType.ANTIDIARRHEALS, SymptomType.HIGH_OSTOMY_PAST_TWO_DAYS)
    } else if (onePriorDayOstomyAmount > 1200 && sharedPreferences.getBoolean(SymptomType.HIGH_OSTOMY_PAST_ONE_DAY.sharedPrefKey(), true)) {
        // rule 5: high ostomy for past one day
        addTaskAndSymptom(taskWithSymptoms, TaskType.HYDRATION, SymptomType.HIGH_OSTOMY_PAST_ONE_DAY)
    }

    if (onePriorDayUrineAmount == 0.0 && sharedPreferences.getBoolean(SymptomType.NO_URINE_PAST_ONE_DAY.sharedPrefKey(), true)) {
        // rule 6: no urine in past one day
        addTaskAndSymptom(taskWithSymptoms, TaskType.EMERGENCY_CONSULTATION, SymptomType.NO_URINE_PAST_ONE_DAY)
    } else if (onePriorDayUrineAmount < 700 &&
            twoPriorDayUrineAmount < 700 &&
            sharedPreferences.getBoolean(SymptomType.LOW_URINE_PAST_TWO_DAYS.sharedPrefKey(), true)) {
        // rule 7: low urine for past two days
        addTaskAndSymptom(taskWithSymptoms, TaskType.EMERGENCY_CONSULTATION, SymptomType.LOW_URINE_PAST_TWO_DAYS)
    } else if (onePriorDayUrineAmount < 700 && sharedPreferences.getBoolean(SymptomType.LOW_URINE_PAST_ONE_DAY.sharedPrefKey(), true)) {
        // rule 8, low urine for past one day
        addTaskAndSymptom(taskWithSymptoms, TaskType.HYDRATION, SymptomType.LOW_URINE_PAST_ONE_DAY)
    }

    // If NONE is switched off and no other rule fired, the returned list is empty.
    if (taskWithSymptoms.isEmpty() && sharedPreferences.getBoolean(SymptomType.NONE.sharedPrefKey(), true)) {
        // rule 9: no problems with urine and ostomy
        addTaskAndSymptom(taskWithSymptoms, TaskType.DO_NOTHING, SymptomType.NONE)
    }

    return taskWithSymptoms
}

/**
 * Keeps one task per TaskType and each symptom at most once under it: rules 5 and 8 together give
 * one HYDRATION task with two symptoms.
 */
private fun addTaskAndSymptom(taskWithSymptoms: MutableList<TaskWithSymptoms>, taskType: TaskType, symptom: SymptomType) {
    var matchingTaskAndSymptom = taskWithSymptoms.filter { it.task.taskType == taskType }

    if (matchingTaskAndSymptom.isEmpty()) {
        val task = Task(0, 0, taskType)

        val symptoms: MutableList<Symptom> = mutableListOf(Symptom(0, 0, symptom))

        taskWithSymptoms.add(TaskWithSymptoms(task, symptoms))
    } else {
        // filter returns a new list holding the same elements, so adding here changes the task
        // already in taskWithSymptoms.
        val symptoms = matchingTaskAndSymptom.first().symptoms
        if ( symptoms.none { it.symptomType == symptom } ) {
            matchingTaskAndSymptom.first().symptoms.add(Symptom(0, 0, symptom))
        }
    }
}

// uses the first item of the given reading type in each entry
private fun sumReadingType(logEntries: List<LogEntryWithLogItems>, readingType: String): Double {
    // Every entry must hold at least one item of readingType; reduce throws on an empty list.
    return logEntries.map { it.logItems.filter { it.readingType == readingType }.reduce { acc, i -> acc }.readingValue }.sum()
}
