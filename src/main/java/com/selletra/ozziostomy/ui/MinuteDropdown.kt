/*
 * Builds the minute dropdown menu in two forms: MinuteDropdown is a callable composable taking a
 * BoxScope, and RecoMinuteDropdown offers a BoxScope extension. Both take the open or closed state
 * from a Ref that wraps a MutableState. A dismiss or item click that writes false to that state
 * recomposes the menu closed. The caller provides the toggle button, and the selected-minute state
 * is handed unchanged to the item list that fills the menu.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class MinuteDropdown(
    private val minuteButton: @Composable () -> Unit,
    private val minuteExpanded: Ref.ObjectRef<MutableState<Boolean>>,
    private val minuteSelected: Ref.ObjectRef<MutableState<Int>>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        DropdownMenu(
            toggle = minuteButton,
            expanded = minuteExpanded.element.value,
            onDismissRequest = CloseMinuteMenu(
                minuteExpanded = minuteExpanded
            )
        ) {
            // Sharing both Refs with the items lets one click store the minute and collapse this
            // menu together.
            MinuteMenuItems(
                minuteSelected = minuteSelected,
                minuteExpanded = minuteExpanded
            ).invoke(this)
        }
    }
}

class RecoMinuteDropdown(
    private val recoMinuteButton: @Composable () -> Unit,
    private val recoMinuteExpanded: Ref.ObjectRef<MutableState<Boolean>>,
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
) {
    @Composable
    fun BoxScope.content() {
        DropdownMenu(
            toggle = recoMinuteButton,
            expanded = recoMinuteExpanded.element.value,
            onDismissRequest = CollapseMinuteMenu(
                recoMinuteExpanded,
            ),
        ) {
            // apply runs content() with this RecoMinuteMenuItems as receiver inside the menu's column.
            RecoMinuteMenuItems(
                recoMinuteSelected,
                recoMinuteExpanded,
            ).apply { content() }
        }
    }
}
