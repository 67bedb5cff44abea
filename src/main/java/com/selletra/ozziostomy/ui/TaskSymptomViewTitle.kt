/*
 * Renders the task name of the task type from the given task with symptoms as one plain Text,
 * without extra styling.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

import com.selletra.ozziostomy.domain.TaskWithSymptoms

internal class TaskSymptomViewTitle(private val taskWithSymptoms: TaskWithSymptoms) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text(taskWithSymptoms.task.taskType.taskName)
    }
}
