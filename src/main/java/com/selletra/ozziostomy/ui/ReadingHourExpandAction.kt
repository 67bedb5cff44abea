/*
 * Click action that opens the hour dropdown by setting its shared expanded state to true.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState

class ReadingHourExpandAction(
        private val hourExpanded : MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        hourExpanded.value = true
    }
}
