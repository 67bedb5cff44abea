package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class HourDropdown(
    private val recoHourButton: @Composable () -> Unit,
    private val recoHourExpanded: Ref.ObjectRef<MutableState<Boolean>>,
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
) {
    @Composable
    fun BoxScope.content() {
        // expanded is read from state here, so any action writing false recomposes and hides the
        // menu.
        DropdownMenu(
            toggle = recoHourButton,
            expanded = recoHourExpanded.element.value,
            onDismissRequest = CollapseHourMenu(recoHourExpanded = recoHourExpanded),
        ) {
            // apply runs content() with this HourMenuItems as receiver inside the menu's column.
            HourMenuItems(
                recoHourSelected = recoHourSelected,
                recoHourExpanded = recoHourExpanded,
            ).apply { content() }
        }
    }
}
