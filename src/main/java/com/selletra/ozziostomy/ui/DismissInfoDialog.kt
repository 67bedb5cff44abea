/*
 * Closes the info dialog by setting the shared open flag to false.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class DismissInfoDialog(private val openInfoDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openInfoDialog.value = false
    }
}
