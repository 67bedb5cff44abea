/*
 * Flips a boolean MutableState each time it is invoked, ignoring the Boolean argument it receives.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

internal class CheckedToggle(private val checkedState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        checkedState.value = !checkedState.value
    }

}
