/*
 * Holds one hour number and draws it as plain decimal text in a composable.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

class HourItemText(private val hour: Int) {
    @Composable
    fun content() {
        Text(text = hour.toString())
    }
}
