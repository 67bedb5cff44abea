/*
 * Composable that shows a minute as unpadded decimal text, so 5 appears as "5" rather than "05".
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

class MinuteLabel(
    private val minute: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = minute.toString())
    }
}
