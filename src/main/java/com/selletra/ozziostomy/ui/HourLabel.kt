/*
 * Composable that shows an hour as unpadded decimal text, so 7 appears as "7".
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

class HourLabel(
    private val hour: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = hour.toString())
    }
}
