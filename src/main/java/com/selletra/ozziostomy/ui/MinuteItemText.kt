/*
 * Holds one minute number and draws it as plain decimal text in a composable.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

class MinuteItemText(private val minute: Int) {
    @Composable
    fun content() {
        Text(text = minute.toString())
    }
}
