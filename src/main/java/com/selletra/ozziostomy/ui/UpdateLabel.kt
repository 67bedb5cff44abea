/*
 * Composable label showing the fixed text UPDATE, callable only inside a RowScope.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.UpdateLabel() {
    Text(text = "UPDATE")
}
