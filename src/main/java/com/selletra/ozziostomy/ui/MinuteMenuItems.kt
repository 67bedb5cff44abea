/*
 * Fills an open minute menu with one item for each minute of the hour, in two forms:
 * MinuteMenuItems is a callable taking a ColumnScope, and RecoMinuteMenuItems is a ColumnScope
 * extension. Each item's click handler captures its own minute. The handler writes that minute
 * into the shared selected state, then closes the menu by clearing the shared expanded flag.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class MinuteMenuItems(
    private val minuteSelected: Ref.ObjectRef<MutableState<Int>>,
    private val minuteExpanded: Ref.ObjectRef<MutableState<Boolean>>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {

        // The range is inclusive, giving 60 items, and each item's position equals the minute it
        // stores.
        val minuteRange = 0..59

        minuteRange.forEach { minute ->
            DropdownMenuItem(
                onClick = SelectMinuteAndClose(
                    minuteSelected = minuteSelected,
                    minute = minute,
                    minuteExpanded = minuteExpanded
                )
            ) {
                MinuteLabel(minute = minute).invoke()
            }
        }
    }
}

class RecoMinuteMenuItems(
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
    private val recoMinuteExpanded: Ref.ObjectRef<MutableState<Boolean>>,
) {
    @Composable
    fun ColumnScope.content() {
        (0..59).forEach { minute ->
            DropdownMenuItem(
                content = { MinuteItemText(minute = minute).content() },
                onClick = SelectMinuteAction(
                    recoMinuteSelected = recoMinuteSelected,
                    minute = minute,
                    recoMinuteExpanded = recoMinuteExpanded
                ),
            )
        }
    }
}
