package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class HourMenuItems(
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val recoHourExpanded: Ref.ObjectRef<MutableState<Boolean>>,
) {
    /**
     * One item per hour 0 to 23, the same range TimeSetListener writes, so both inputs share one
     * state.
     */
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
