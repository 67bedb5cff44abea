/*
 * Dismiss callback that collapses the minute dropdown by setting its shared expanded flag to
 * false.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CloseMinuteMenu(
    private val minuteExpanded: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        minuteExpanded.element.value = false
    }
}
