/*
 * Click action for a single minute item, with the minute fixed at construction. Invoking it stores
 * that minute in the shared state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class SelectMinuteAndClose(
    private val minuteSelected: Ref.ObjectRef<MutableState<Int>>,
    private val minute: Int,
    private val minuteExpanded: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        minuteSelected.element.value = minute

        // Then it collapses the menu, so each selection closes it.
        minuteExpanded.element.value = false
    }
}
