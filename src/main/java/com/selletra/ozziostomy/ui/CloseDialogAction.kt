/*
 * Callback that sets the shared dialog flag MutableState to false whenever invoked.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class CloseDialogAction(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
