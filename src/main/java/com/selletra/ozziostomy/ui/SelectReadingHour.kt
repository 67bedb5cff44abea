/*
 * Click callback for one reading-hour item: stores its fixed hour in the shared selection, then
 * closes the menu by clearing the expanded flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class SelectReadingHour(
    private val readingHourSelected: MutableState<Int>,
    private val hour: Int,
    private val readingHourExpanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        readingHourSelected.value = hour
        readingHourExpanded.value = false
    }
}
