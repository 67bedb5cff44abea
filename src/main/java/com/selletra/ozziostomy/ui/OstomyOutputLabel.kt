/*
 * Composable caption naming the ostomy output field, measured in cc.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.runtime.Composable

@Composable
internal fun OstomyOutputLabel() {
    Text(text = "Ostomy Output (cc)")
}
