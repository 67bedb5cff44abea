package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

/**
 * Menu item content showing the minute as plain digits, e.g. 5, not 05.
 */
internal class ReadingMinuteLabel(private val minute: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Text(text = minute.toString()) }
}
