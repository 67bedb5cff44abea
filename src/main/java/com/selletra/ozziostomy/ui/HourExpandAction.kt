/*
 * Action that sets the shared hour-expanded flag to true and never clears it.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class HourExpandAction(
    private val hourExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        hourExpanded.value = true
    }
}
