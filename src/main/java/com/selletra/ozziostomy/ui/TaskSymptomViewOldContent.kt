/*
 * Renders a task's symptoms as a column of detail lines, striking each one through while the
 * shared done flag is true; the flag is passed in as a MutableState, so whoever holds it can
 * toggle it.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextDecoration

import com.selletra.ozziostomy.domain.TaskWithSymptoms

internal class TaskSymptomViewOldContent(
    private val taskWithSymptoms: TaskWithSymptoms,
    private val taskDone: MutableState<Boolean>
) {

    /**
     * Declared on BoxScope, so it can only be called inside a Box's content.
     */
    @Composable
    fun BoxScope.Content() {
        // One Text per symptom, listed down a Column inside the caller's Box; an empty list draws
        // nothing.
        Column {
            for (symptom in taskWithSymptoms.symptoms) {
                // Reading taskDone.value here subscribes this composition to the flag, so a change
                // redraws the list; the two branches differ only in the strikethrough.
                if (taskDone.value) Text(text = symptom.symptomType.symptomDetail,
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1,
                    textDecoration = TextDecoration.LineThrough)
                else Text(text = symptom.symptomType.symptomDetail,
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1)
            }
        }
    }
}
