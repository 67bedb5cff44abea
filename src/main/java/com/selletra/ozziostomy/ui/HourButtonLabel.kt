/*
 * Composable caption for the hour picker that reads the shared hour state, so it redraws whenever
 * that value changes.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.HourButtonLabel(hourSelected: MutableState<Int>) {
    // A value of -1 means no hour is chosen yet, so the caption shows just Hour; for example, 9
    // shows Hour: 9.
    if (hourSelected.value == -1) {
        Text(text = "Hour")
    } else {
        Text(text = "Hour: ${hourSelected.value}")
    }
}
