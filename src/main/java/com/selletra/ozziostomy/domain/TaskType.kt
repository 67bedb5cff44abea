/*
 * Fixed catalogue of actions that can be recommended to the user, each bundling a display title, a
 * severity level, an explanatory text and a drawable resource id. A Task holds one of these
 * constants as its taskType, so a task's wording and icon come from the constant rather than from
 * stored text.
 */
package com.selletra.ozziostomy.domain

import com.selletra.ozziostomy.R

/**
 * resId is a drawable id from the app's generated R class, so it is only meaningful inside this
 * app's resources.
 */
enum class TaskType(
    val taskName: String,
    val taskSeverity: TaskSeverity,
    val helpText: String,
    val resId: Int
) {
    DO_NOTHING(
        taskName = "No notifications",
        taskSeverity = TaskSeverity.LOW,
        helpText = "Based on the readings you recorded, there are no notifications at this time.",
        R.drawable.do_nothing
    ),

    HYDRATION(
        taskName = "Increase your oral rehydration",
        taskSeverity = TaskSeverity.MEDIUM,
        helpText = "Suggested oral rehydration solutions: Sports electrolyte " +
                "repletion drink, broth, pediatric electrolyte repletion drink, tomato juice.",
        R.drawable.hydration
    ),

    ANTIDIARRHEALS(
        taskName = "Add an antidiarrheal",
        taskSeverity = TaskSeverity.MEDIUM,
        helpText = "Based on the medications plan provided by your physician, " +
                "add or increase your dosage of fiber, loperamide, " +
                "diphenoxylate/atropine, or tincture of opium.",
        R.drawable.medication
    ),

    /**
     * The only constant at CRITICAL severity; HYDRATION and ANTIDIARRHEALS share MEDIUM.
     */
    EMERGENCY_CONSULTATION(
        taskName = "Seek medical attention immediately",
        taskSeverity = TaskSeverity.CRITICAL,
        helpText = "Call your physician/healthcare provider, or go to the emergency department.",
        R.drawable.doctor
    )
}
