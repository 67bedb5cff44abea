/*
 * A callback tied to one hour value that stores that hour in the shared selected state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class SelectHourAction(
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val hour: Int,
    private val recoHourExpanded: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        recoHourSelected.element.value = hour
        // The expanded flag is cleared after the hour is stored, so one click both picks the value
        // and closes the menu.
        recoHourExpanded.element.value = false
    }
}
