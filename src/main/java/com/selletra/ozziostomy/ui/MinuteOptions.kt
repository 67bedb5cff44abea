/*
 * Fills the reading-minute dropdown with one item per minute, each labelled with its number by
 * ReadingMinuteLabel and wired to a SelectReadingMinute callback.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MinuteOptions(
    private val readingMinuteSelected: MutableState<Int>,
    private val readingMinuteExpanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    /**
     * The scope argument is not used; all 60 items, 0 through 59, are emitted in order, and each
     * click stores that minute and closes the menu.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        (0..59).forEach { minute ->
            DropdownMenuItem(
                content = { ReadingMinuteLabel(minute = minute).invoke() },
                onClick = (SelectReadingMinute(
                    readingMinuteSelected = readingMinuteSelected,
                    minute = minute,
                    readingMinuteExpanded = readingMinuteExpanded
                ))
            )
        }
    }
}
