/*
 * Lays out the readings reminder section: a heading, then one row holding the hour dropdown box,
 * the minute dropdown box and a framework Button that opens a time picker. The hour and minute
 * selected states are the same objects handed to both the dropdowns and the button factory. A
 * choice made through either path therefore updates the one value that the other shows after
 * recomposition. Each dropdown also gets its own expanded flag, which only that dropdown's content
 * reads.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Stores composables and states created by the caller without creating any, so every collaborator
 * built in invoke shares the caller's instances.
 */
class ReadingRowContent(
        private val readingHourButton: @Composable () -> Unit,
        private val readingHourExpanded: MutableState<Boolean>,
        private val readingHourSelected: MutableState<Int>,
        private val readingMinuteButton: @Composable () -> Unit,
        private val readingMinuteExpanded: MutableState<Boolean>,
        private val readingMinuteSelected: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Text(
                text = "Readings entry reminder:",
                modifier = Modifier
                        .fillMaxWidth(),
                color = MaterialTheme.colors.primary
        )
        // Weights 0.4, 0.5 and 0.1 sum to 1 and split the width left after the 16dp padding. With
        // 300dp left, the boxes get 120dp and 150dp and the button gets 30dp. Each box's 6dp
        // horizontal padding then sits inside its slot, leaving 108dp for the hour content.
        Row(
                modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            Box(
                    modifier = Modifier
                            .weight(0.4f)
                            .padding(
                                    horizontal = 6.dp,
                                    vertical = 7.dp
                            )
            ) {
                ReadingHourBoxContent(
                        readingHourButton = readingHourButton,
                        readingHourExpanded = readingHourExpanded,
                        readingHourSelected = readingHourSelected
                ).invoke(this)
            }
            Box(
                    modifier = Modifier
                            .weight(0.5f)
                            .padding(
                                horizontal = 6.dp,
                                vertical = 7.dp
                            )
            ) {
                MinuteDropdownBox (
                        minuteButton = readingMinuteButton,
                        minuteExpanded = readingMinuteExpanded,
                        minuteSelected = readingMinuteSelected
                ).invoke(this)
            }
            AndroidView(
                ReadingTimeButtonFactory(
                    hourSelected = readingHourSelected,
                    minuteSelected = readingMinuteSelected
                ),
                modifier = Modifier.weight(0.1f)
            )
        }
    }
}
