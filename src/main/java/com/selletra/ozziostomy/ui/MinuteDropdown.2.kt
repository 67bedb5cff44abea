package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class MinuteDropdown(
    private val recoMinuteButton: @Composable () -> Unit,
    private val recoMinuteExpanded: Ref.ObjectRef<MutableState<Boolean>>,
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
) {
    @Composable
    fun BoxScope.content() {
        // expanded is read from state here, so any action writing false recomposes and hides the
        // menu.
        DropdownMenu(
            toggle = recoMinuteButton,
            expanded = recoMinuteExpanded.element.value,
            onDismissRequest = CollapseMinuteMenu(
                recoMinuteExpanded,
            ),
        ) {
            // apply runs content() with this MinuteMenuItems as receiver inside the menu's column.
            MinuteMenuItems(
                recoMinuteSelected,
                recoMinuteExpanded,
            ).apply { content() }
        }
    }
}
