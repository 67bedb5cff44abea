/*
 * Renders the reading-hour dropdown inside a Box: the supplied button is its toggle, its open
 * state follows readingHourExpanded, and its items come from ReadingHourMenuItems.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ReadingHourBoxContent(
    private val readingHourButton: @Composable () -> Unit,
    private val readingHourExpanded: MutableState<Boolean>,
    private val readingHourSelected: MutableState<Int>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Dismissing goes through CloseReadingHourMenu and picking goes through SelectReadingHour,
        // and both reset readingHourExpanded, so the menu closes either way; the BoxScope argument
        // is unused.
        DropdownMenu(
            toggle = readingHourButton,
            expanded = readingHourExpanded.value,
            onDismissRequest = (CloseReadingHourMenu(readingHourExpanded = readingHourExpanded)),
            dropdownContent = { ReadingHourMenuItems(
                readingHourSelected = readingHourSelected,
                readingHourExpanded = readingHourExpanded
            ).invoke(this) }
        )
    }
}
