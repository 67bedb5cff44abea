/*
 * Composable caption for the minute picker that reads the shared minute state, so it redraws
 * whenever that value changes.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.MinuteButtonLabel(minuteSelected: MutableState<Int>) {
    // A value of -1 means no minute is chosen yet, so the caption shows just Minute; for example,
    // 5 shows Minute: 5.
    if (minuteSelected.value == -1) {
        Text(text = "Minute")
    } else {
        Text(text = "Minute: ${minuteSelected.value}")
    }
}
