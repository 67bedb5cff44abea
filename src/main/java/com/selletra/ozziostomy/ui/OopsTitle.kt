/*
 * Composable singleton that draws the fixed heading text "Oops!".
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

object OopsTitle : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "Oops!")
    }
}
