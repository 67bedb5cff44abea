/*
 * Emits the fixed button label UPDATE as a Text inside the caller's row scope.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object UpdateTextContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
                text = "UPDATE"
        )
    }
}
