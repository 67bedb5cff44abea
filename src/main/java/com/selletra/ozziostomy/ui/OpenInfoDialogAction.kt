package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

/**
 * Click handler that opens the info dialog by writing true to the shared flag.
 * Always sets true, so repeated taps leave the dialog open.
 */
internal class OpenInfoDialogAction(private val openInfoDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openInfoDialog.value = true
    }
}
