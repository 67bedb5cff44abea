/*
 * Dismiss callback that closes the reading-hour dropdown by clearing its shared expanded flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class CloseReadingHourMenu(
    private val readingHourExpanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() { readingHourExpanded.value = false }
}
