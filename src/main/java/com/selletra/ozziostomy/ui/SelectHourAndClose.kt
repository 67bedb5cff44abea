/*
 * Click action for a single hour item, with the hour fixed at construction. Invoking it stores
 * that hour in the shared state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class SelectHourAndClose(
    private val hourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val hour: Int,
    private val hourExpanded: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        hourSelected.element.value = hour

        // Then it collapses the menu, so each selection closes it.
        hourExpanded.element.value = false
    }
}
