/*
 * Dismiss callback that closes the reading-minute dropdown by clearing its shared expanded flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class CloseReadingMinuteMenu(
    private val readingMinuteExpanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() { readingMinuteExpanded.value = false }
}
