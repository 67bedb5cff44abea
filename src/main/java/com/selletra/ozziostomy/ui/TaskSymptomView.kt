/*
 * Composable cards that show one task together with its symptoms. Each of the two task cards
 * remembers a checked flag, keyed by task id and seeded from whether the task has a completion
 * time, and hands that same MutableState to every child it builds, so all of them read and write
 * one value. TaskSymptomViewOld stacks TaskView above a coloured content box. TaskSymptomView
 * places a left and a right part side by side and opens an AlertDialog when the right part calls
 * back. TaskSymptomView2 is a plain card with an unbound checkbox, and DefaultPreview renders it
 * inside the app theme.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.selletra.ozziostomy.domain.TaskWithSymptoms

@Composable
fun TaskSymptomViewOld(taskWithSymptoms: TaskWithSymptoms) {
    // Seeded from completionTime, and again whenever this slot is given another task.
    val checkedState = remember(taskWithSymptoms.task.taskId) {
        mutableStateOf(taskWithSymptoms.task.completionTime != null)
    }
    val cardShape = RoundedCornerShape(20.dp)
    val cardModifier = Modifier
        .height(140.dp)
        .fillMaxWidth()
    val cardBackgroundColor = MaterialTheme.colors.surface

    Card(
        shape = cardShape,
        modifier = cardModifier,
        backgroundColor = cardBackgroundColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            // TaskView and the content below are given the same checkedState object, so a toggle
            // made through one is seen by the other on the next recomposition.
            TaskView(taskWithSymptoms.task, checkedState)
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.secondary)
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // with makes the built object the receiver, so Content is called as a member of
                // it.
                with(TaskSymptomViewOldContent(taskWithSymptoms, checkedState)) { Content() }
            }
        }
    }
}

@Composable
fun TaskSymptomView(taskWithSymptoms: TaskWithSymptoms) {
    // Seeded from completionTime, and again whenever this slot is given another task.
    val checkedState = remember(taskWithSymptoms.task.taskId) {
        mutableStateOf(taskWithSymptoms.task.completionTime != null)
    }
    val cardShape = RoundedCornerShape(20.dp)
    // This card is 210 dp tall, against 140 dp for the stacked variant, to fit the side-by-side
    // layout.
    val cardModifier = Modifier
        .height(210.dp)
        .fillMaxWidth()
        .background(Color.White)
        .drawShadow(5.dp, RoundedCornerShape(20.dp), true)
    val cardBackgroundColor = MaterialTheme.colors.surface

    Card(
        shape = cardShape,
        modifier = cardModifier,
        backgroundColor = cardBackgroundColor
    ) {
        // The flag is remembered without a key, so unlike checkedState it is kept when the same
        // slot is handed a different task.
        var openInfoDialog by remember { mutableStateOf(false) }

        // The dialog exists only while the flag is true; both dismissing it and pressing confirm
        // set the flag back to false, which removes it.
        if (openInfoDialog) {
            AlertDialog(
                onDismissRequest = {
                    openInfoDialog = false
                },
                confirmButton = {
                    TaskSymptomViewConfirm {
                        openInfoDialog = false
                    }.invoke()
                },
                title = {
                    TaskSymptomViewTitle(taskWithSymptoms).invoke()
                },
                text = {
                    TaskSymptomViewText(taskWithSymptoms).invoke()
                }
            )
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                ) {
                    // invoke(this) passes the enclosing BoxScope as the receiver of the built
                    // content.
                    TaskSymptomViewLeft(taskWithSymptoms, checkedState).invoke(this)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(20.dp)
            ) {
                // The right part gets a callback rather than the flag itself, so only this card
                // decides when the dialog opens.
                TaskSymptomViewRight(checkedState, taskWithSymptoms) {
                    openInfoDialog = true
                }.invoke(this)
            }
        }
    }
}

@Composable
fun TaskSymptomView2() {
    val cardShape = RoundedCornerShape(20.dp)
    val cardModifier = Modifier
        .height(200.dp)
        .fillMaxWidth()
        .background(Color.White)
        .drawShadow(5.dp, RoundedCornerShape(20.dp), true)
    val cardBackgroundColor = MaterialTheme.colors.surface

    Card(
        shape = cardShape,
        modifier = cardModifier,
        backgroundColor = cardBackgroundColor
    ) {
        // This checked value is local to the card and is not tied to any task.
        var checked by remember { mutableStateOf(false) }
        Checkbox(checked = checked, onCheckedChange = { checked = it })
    }
}

@Composable
fun DefaultPreview() {
    // The theme wrapper supplies the MaterialTheme colors that the card reads for its background.
    OzziOstomyTheme {
        TaskSymptomView2()
    }
}
