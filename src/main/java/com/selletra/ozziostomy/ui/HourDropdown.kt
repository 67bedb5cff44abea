/*
 * Builds the hour dropdown menu in two forms: HourDropdown is a callable composable taking a
 * BoxScope, and RecoHourDropdown offers a BoxScope extension instead. Both read the expanded flag
 * from a Ref that holds a MutableState. A dismiss or item click that writes to that state
 * therefore recomposes the menu, opening or closing it. The caller supplies the toggle button, and
 * the selected-hour state passes straight through to the item list that fills the menu.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class HourDropdown(
    private val hourButton: @Composable () -> Unit,
    private val hourExpanded: Ref.ObjectRef<MutableState<Boolean>>,
    private val hourSelected: Ref.ObjectRef<MutableState<Int>>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        DropdownMenu(
            toggle = hourButton,
            expanded = hourExpanded.element.value,
            onDismissRequest = CloseHourMenu(
                hourExpanded = hourExpanded
            )
        ) {
            // The items get the same two Refs, so one click both stores the hour and collapses
            // this menu.
            HourMenuItems(
                hourSelected = hourSelected,
                hourExpanded = hourExpanded
            ).invoke(this)
        }
    }
}

class RecoHourDropdown(
    private val recoHourButton: @Composable () -> Unit,
    private val recoHourExpanded: Ref.ObjectRef<MutableState<Boolean>>,
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
) {
    @Composable
    fun BoxScope.content() {
        DropdownMenu(
            toggle = recoHourButton,
            expanded = recoHourExpanded.element.value,
            onDismissRequest = CollapseHourMenu(recoHourExpanded = recoHourExpanded),
        ) {
            // apply runs content() with this RecoHourMenuItems as receiver inside the menu's column.
            RecoHourMenuItems(
                recoHourSelected = recoHourSelected,
                recoHourExpanded = recoHourExpanded,
            ).apply { content() }
        }
    }
}
