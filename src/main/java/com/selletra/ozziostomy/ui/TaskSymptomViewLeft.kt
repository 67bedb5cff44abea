/*
 * Draws the left part of a task row inside the caller's BoxScope: a circular task-type image at
 * center-start, with a narrow strip below it that holds the done control and, while the task is
 * done, a "Done" label. The class keeps the task and a shared MutableState flag. It passes that
 * same flag to TaskDoneView, and because it also reads the flag here, any change to its value
 * recomposes this view and shows or hides the label.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredSize
import androidx.compose.foundation.layout.preferredWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.imageFromResource
import androidx.compose.ui.graphics.painter.ImagePainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ContextAmbient
import androidx.compose.ui.unit.dp

import com.selletra.ozziostomy.domain.TaskWithSymptoms

internal class TaskSymptomViewLeft(
    private val taskWithSymptoms: TaskWithSymptoms,
    private val taskDone: MutableState<Boolean>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override operator fun invoke(
        boxScope: BoxScope
    ) {
        with(boxScope) {
            val resources = ContextAmbient.current.resources
            // Loads the image named by the task type's resource id on each composition; remember
            // below rebuilds the painter only when this image compares unequal to the last key.
            val imageRes = imageFromResource(resources, taskWithSymptoms.task.taskType.resId)
            val imgPainter = remember(imageRes) { ImagePainter(imageRes) }
            // Round task image on the left side of the box
            Image(
                painter = imgPainter,
                modifier = Modifier.preferredSize(100.dp, 100.dp).fillMaxSize().align(Alignment.CenterStart).clip(CircleShape),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                alpha = 1.0f,
                colorFilter = null
            )
            // A 55dp-wide strip at the bottom start of the outer box. The done control sits at its
            // bottom start with 5dp top and 10dp end padding, and the label sits at its bottom
            // end.
            Box(Modifier.align(Alignment.BottomStart).preferredWidth(55.dp)) {
                TaskDoneView(
                    Modifier.padding(0.dp, 5.dp, 10.dp, 0.dp).align(Alignment.BottomStart),
                    taskWithSymptoms.task,
                    taskDone
                )
                // Reading the flag here subscribes this composition to it, so a write of false
                // removes the label on the next recomposition.
                if (taskDone.value) {
                    Text(
                        text = "Done",
                        modifier = Modifier.align(Alignment.BottomEnd),
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.typography.overline
                    )
                }
            }
        }
    }
}
