/*
 * A callback tied to one minute value that stores that minute in the shared selected state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class SelectMinuteAction(
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
    private val minute: Int,
    private val recoMinuteExpanded: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        recoMinuteSelected.element.value = minute
        // The expanded flag is cleared after the minute is stored, so one click both picks the
        // value and closes the menu.
        recoMinuteExpanded.element.value = false
    }
}
