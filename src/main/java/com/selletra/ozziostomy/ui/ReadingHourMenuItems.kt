/*
 * Emits the 24 reading-hour menu items, 0 through 23, each labelled by ReadingHourLabel and bound
 * to a SelectReadingHour that stores the hour and closes the menu.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ReadingHourMenuItems(
    private val readingHourSelected: MutableState<Int>,
    private val readingHourExpanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    /**
     * The ColumnScope parameter is not used; fresh label and callback objects are built for each
     * item on every composition.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        (0..23).forEach { hour ->
            DropdownMenuItem(
                content = { ReadingHourLabel(hour = hour).invoke() },
                onClick = (SelectReadingHour(
                    readingHourSelected = readingHourSelected,
                    hour = hour,
                    readingHourExpanded = readingHourExpanded
                ))
            )
        }
    }
}
