/*
 * Closes the error dialog by setting its shared open flag to false.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

class DismissErrorDialog(
    private val openErrorDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openErrorDialog.value = false
    }
}
