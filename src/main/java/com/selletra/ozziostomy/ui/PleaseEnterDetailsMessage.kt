/*
 * Composable singleton that draws a fixed instruction to fill in the fields highlighted in red, or
 * to cancel through the Home icon.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

object PleaseEnterDetailsMessage : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "Please enter the details highlighted in red. To cancel tap the Home Icon below.")
    }
}
