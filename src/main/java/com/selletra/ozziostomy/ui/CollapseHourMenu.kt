/*
 * A no-argument callback that closes the hour menu by setting its shared expanded flag to false.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CollapseHourMenu(private val recoHourExpanded: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        recoHourExpanded.element.value = false
    }
}
