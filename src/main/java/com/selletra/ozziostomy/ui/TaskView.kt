/*
 * Renders a task row with a checkbox that marks the task complete and an info button that opens a
 * dialog with the task's help text. Both composables get the task's LiveData from a
 * RecommendationViewModel and observe it as Compose state. On every recomposition they copy the
 * observed completion time onto the passed-in Task and into the caller's taskDone flag. Toggling a
 * checkbox sets or clears completionTime on that Task and passes the Task to the view model's
 * update.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.viewModel

import com.selletra.ozziostomy.domain.Task
import com.selletra.ozziostomy.viewmodel.RecommendationViewModel

import java.util.Date

/**
 * The checkbox on its own, laid out by the caller's modifier, with no title or info dialog.
 */
@Composable
fun TaskDoneView(
    modifier: Modifier,
    task: Task,
    taskDone: MutableState<Boolean>
) {
    val recommendationViewModel: RecommendationViewModel = viewModel()

    // Keyed on taskId, so getTask runs once per task id rather than on every recomposition; a
    // different id fetches a fresh LiveData.
    val taskLiveData = remember(task.taskId) { recommendationViewModel.getTask(task.taskId) }
    // The LiveData's current value is the initial state, so a value that is already loaded shows
    // on the first frame instead of null.
    val newTask by taskLiveData.observeAsState(taskLiveData.value)
    // Writes the observed state into the caller's Task during composition; while newTask is still
    // null, completionTime becomes null and the box shows unchecked.
    task.completionTime = newTask?.completionTime
    // taskDone belongs to the caller; setting it here lets the parent react to completion, for
    // example true once completionTime holds a Date.
    taskDone.value = task.completionTime != null

    // The checked state comes from completionTime, not from taskDone, although the lines above
    // make them agree.
    Checkbox(
        checked = task.completionTime != null,
        onCheckedChange = {
            if (it) {
                // Checking stamps the current time as the completion time and unchecking clears
                // it; either way, the changed Task is then sent to update.
                task.completionTime = Date()
            } else {
                task.completionTime = null
            }

            recommendationViewModel.update(task)

        },
        modifier = modifier
    )
}

@Composable
fun TaskView(
    task: Task,
    taskDone: MutableState<Boolean>
) {
    val recommendationViewModel: RecommendationViewModel = viewModel()

    // Unlike in TaskDoneView, getTask is not wrapped in remember here, so it is called again on
    // each recomposition.
    val taskLiveData = recommendationViewModel.getTask(task.taskId)
    val newTask by taskLiveData.observeAsState(taskLiveData.value)
    task.completionTime = newTask?.completionTime
    taskDone.value = task.completionTime != null

    // Dialog visibility is local state that remember keeps across recompositions; it starts
    // closed.
    var openInfoDialog by remember { mutableStateOf(false) }

    if (openInfoDialog) {
        // Dismissing the dialog and pressing Ok both only close it; the task is left unchanged.
        AlertDialog(
            onDismissRequest = {
                openInfoDialog = false
            },
            buttons = {
                Row(
                    modifier = Modifier.padding(all = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            openInfoDialog = false
                        }
                    ) {
                        Text("Ok")
                    }
                }
            },
            title = {
                Text(task.taskType.taskName)
            },
            text = {
                Text(task.taskType.helpText)
            }
        )
    }

    // The outer box paints the secondary color with 16dp padding. The inner full-width box lets
    // the checkbox row align to the start and the info button to the end of the same line.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.secondary)
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Checkbox(
                    checked = task.completionTime != null,
                    onCheckedChange = {
                        if (it) {
                            task.completionTime = Date()
                        } else {
                            task.completionTime = null
                        }

                        recommendationViewModel.update(task)

                    },
                    modifier = Modifier.padding(top = 5.dp, end = 10.dp)
                )
                // A finished task's name is drawn struck through, otherwise plain; both use the
                // onSecondary color and the h6 style.
                if (taskDone.value){
                    Text(
                        task.taskType.taskName,
                        color = MaterialTheme.colors.onSecondary,
                        style = MaterialTheme.typography.h6,
                        textDecoration = TextDecoration.LineThrough
                    )
                }else{
                    Text(
                        task.taskType.taskName,
                        color = MaterialTheme.colors.onSecondary,
                        style = MaterialTheme.typography.h6
                    )
                }
            }
            // The click only flips the local flag, so the dialog appears on the next
            // recomposition.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                onClick = { openInfoDialog = true }
            ) {
                Text(
                    "Info",
                )
            }
        }
    }
}
