/*
 * Draws the right side of a task card inside a Box: the task's name at the top start, its
 * symptoms' summaries stacked in the centre, and a small round info button at the bottom end. The
 * taskDone state decides strikethrough on the name and on every summary, so changing it elsewhere
 * restyles the whole card on recomposition. Pressing the button calls the openInfoDialog callback
 * supplied by the caller.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.selletra.ozziostomy.domain.TaskWithSymptoms

/**
 * taskDone is only read here; the caller owns and writes it.
 */
internal class TaskSymptomViewRight(
    private val taskDone: MutableState<Boolean>,
    private val taskWithSymptoms: TaskWithSymptoms,
    private val openInfoDialog: () -> Unit,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) = with(scope) {
        // Both branches are the same except for the LineThrough decoration shown once the task is
        // done.
        if (taskDone.value) {
            Text(
                text = taskWithSymptoms.task.taskType.taskName,
                modifier = Modifier.align(Alignment.TopStart),
                color = MaterialTheme.colors.onSecondary,
                textDecoration = TextDecoration.LineThrough,
                style = MaterialTheme.typography.body1,
            )
        } else {
            Text(
                text = taskWithSymptoms.task.taskType.taskName,
                modifier = Modifier.align(Alignment.TopStart),
                color = MaterialTheme.colors.onSecondary,
                style = MaterialTheme.typography.body1,
            )
        }
        // An empty symptoms list leaves this column without children, so only the name and button
        // appear.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val symptomList = taskWithSymptoms.symptoms

            // Summaries appear in list order, one grey caption line each, whatever the theme
            // colors are.
            for (symptom in symptomList) {
                if (taskDone.value) {
                    Text(
                        text = symptom.symptomType.symptomSummary(),
                        color = Color.Gray,
                        textDecoration = TextDecoration.LineThrough,
                        style = MaterialTheme.typography.caption,
                    )
                } else {
                    Text(
                        text = symptom.symptomType.symptomSummary(),
                        color = Color.Gray,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }

        }
        // remember keeps the first openInfoDialog lambda, so a different callback passed on a
        // later recomposition is not used.
        FloatingActionButton(
            onClick = remember { openInfoDialog },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(0.dp)
                .preferredSize(20.dp),
            shape = CircleShape,
            contentColor = MaterialTheme.colors.secondary,
            content = { InfoIconContent().invoke() },
        )
    }
}
