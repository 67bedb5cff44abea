package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Menu of minutes whose open flag and chosen minute live in state owned by the caller, so other
 * controls sharing those holders see the same values.
 */
class MinuteDropdownBox(
        private val minuteButton: @Composable () -> Unit,
        private val minuteExpanded: MutableState<Boolean>,
        private val minuteSelected: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // this is the dropdown list of minutes. This is initially hidden,
        // and appears when the toggle button is pressed, with the user choosing a value from the list.
        DropdownMenu(
                toggle = minuteButton,
                expanded = minuteExpanded.value,
                onDismissRequest = {
                    minuteExpanded.value = false
                }
        ) {
            // The options receive the same selected and expanded holders that this menu reads.
            MinuteOptions(
                    readingMinuteSelected = minuteSelected,
                    readingMinuteExpanded = minuteExpanded
            ).invoke(this)
        }
    }
}
