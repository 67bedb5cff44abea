/*
 * Box content for a medication card: a circular, cropped medication drawable at the start edge
 * with a checkbox overlaid at its bottom start. The checkbox reads the caller's MutableState and
 * toggles it through CheckedToggle, so the caller sees the flag change and recomposes.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.imageFromResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ContextAmbient
import androidx.compose.ui.unit.dp
import com.selletra.ozziostomy.R

internal class MedicationImageContent(
    private val checkedState: MutableState<Boolean>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) = with(scope) {
        // The drawable is decoded from the current context's resources on each composition;
        // preferredSize pins the box at 100 by 100 dp, so the later fillMaxSize stays within it,
        // and the clip crops the result to a circle.
        Image(
            asset = imageFromResource(ContextAmbient.current.resources, R.drawable.medication),
            modifier = Modifier
                .preferredSize(100.dp, 100.dp)
                .fillMaxSize()
                .align(Alignment.CenterStart)
                .clip(CircleShape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            alpha = 1.0f
        )

        // remember keeps one CheckedToggle across recompositions; because it flips rather than
        // assigns, the new value Checkbox passes is ignored.
        Checkbox(
            checked = checkedState.value,
            onCheckedChange = remember { CheckedToggle(checkedState) },
            modifier = Modifier
                .padding(top = 5.dp, end = 10.dp)
                .align(Alignment.BottomStart),
        )
    }
}
