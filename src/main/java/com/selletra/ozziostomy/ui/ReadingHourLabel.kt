package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

/**
 * Menu item content showing the hour as plain digits, e.g. 7, not 07.
 */
internal class ReadingHourLabel(private val hour: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Text(text = hour.toString()) }
}
