/*
 * Dismiss callback that collapses the hour dropdown by writing false into its shared expanded
 * state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CloseHourMenu(
    private val hourExpanded: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        hourExpanded.element.value = false
    }
}
