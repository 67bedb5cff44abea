/*
 * Action that sets the shared minute-expanded flag to true and never clears it itself.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class MinuteExpandAction(
    private val minuteExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        minuteExpanded.value = true
    }
}
