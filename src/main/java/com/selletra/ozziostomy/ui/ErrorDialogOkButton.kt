/*
 * Composable singleton that draws the fixed text "Ok", typed so it can fill a row-scoped slot.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ErrorDialogOkButton : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = "Ok")
    }
}
