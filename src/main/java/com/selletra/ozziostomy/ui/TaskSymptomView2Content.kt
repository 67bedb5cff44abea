/*
 * Builds a two-part row: a left column showing the medication image content, tied to a remembered
 * expansion flag, and a right panel with a heading, two gray symptom lines and a small round info
 * button. Both flags are created with remember, so they survive recomposition and start false on
 * first composition. The expansion flag's holder is handed on to MedicationImageContent, and the
 * button only writes the dialog flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object TaskSymptomView2Content {
    @Composable
    fun Content() {

        // Without remember the flag would be recreated as false on every recomposition, losing any
        // change made through the shared holder.
        var isTaskExpanded = remember { mutableStateOf(false) }
        val openDialog = remember { mutableStateOf(false) }

        // The left column comes first, then the right Box, both pinned to the top of the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {


                // Passing this gives the invoked content the Box's BoxScope as its receiver.
                Box(modifier = Modifier.fillMaxHeight()) {
                    // Passes the MutableState holder itself, not its current value, so this
                    // composable and MedicationImageContent's checkbox share one flag.
                    MedicationImageContent(isTaskExpanded).invoke(this)
                }

            }

            // Children here are placed by align rather than stacked, so the heading, the centered
            // lines and the button share one area: top center, center and bottom end.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(20.dp)
            ) {

                Text(
                    text = "Drink plenty of fluids",
                    modifier = Modifier.align(Alignment.TopCenter),
                    color = MaterialTheme.colors.onSecondary,
                    style = MaterialTheme.typography.h6
                )

                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    Text(
                        text = "Your ostomy is too high",
                        color = Color.Gray,
                        style = MaterialTheme.typography.body2
                    )
                    Text(
                        text = "Your urine is too low",
                        color = Color.Gray,
                        style = MaterialTheme.typography.body2
                    )
                }

                // A click sets openDialog to true; nothing in this function sets it back to false.
                FloatingActionButton(
                    onClick = { openDialog.value = true },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(0.dp)
                        .preferredSize(20.dp),
                    shape = CircleShape,
                    contentColor = MaterialTheme.colors.secondary,
                )
                {
                    InfoIconContent().invoke()
                }
            }
        }
    }


}
