/*
 * Click callback for one reading-minute item: stores its fixed minute in the shared selection,
 * then closes the menu by clearing the expanded flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class SelectReadingMinute(
    private val readingMinuteSelected: MutableState<Int>,
    private val minute: Int,
    private val readingMinuteExpanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        readingMinuteSelected.value = minute
        readingMinuteExpanded.value = false
    }
}
