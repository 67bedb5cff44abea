/*
 * Fills an open hour menu with one item for each hour of the day, in two forms: HourMenuItems is a
 * callable taking a ColumnScope, and RecoHourMenuItems is a ColumnScope extension. Each item's
 * click handler is built with its own hour captured. The handler writes that hour into the shared
 * selected state and closes the menu through the shared expanded flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class HourMenuItems(
    private val hourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val hourExpanded: Ref.ObjectRef<MutableState<Boolean>>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {

        // The range is inclusive, giving 24 items in 24-hour form, so picking the eleventh item
        // stores 10.
        val hourRange = 0..23

        hourRange.forEach { hour ->
            DropdownMenuItem(
                onClick = SelectHourAndClose(
                    hourSelected = hourSelected,
                    hour = hour,
                    hourExpanded = hourExpanded
                )
            ) {
                HourLabel(hour = hour).invoke()
            }
        }
    }
}

class RecoHourMenuItems(
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val recoHourExpanded: Ref.ObjectRef<MutableState<Boolean>>,
) {
    @Composable
    fun ColumnScope.content() {
        (0..23).forEach { hour ->
            DropdownMenuItem(
                content = { HourItemText(hour = hour).content() },
                onClick = SelectHourAction(
                    recoHourSelected = recoHourSelected,
                    hour = hour,
                    recoHourExpanded = recoHourExpanded,
                ),
            )
        }
    }
}
