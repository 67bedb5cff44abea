/*
 * A no-argument callback that closes the minute menu by setting its shared expanded flag to false.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CollapseMinuteMenu(
    private val recoMinuteExpanded: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        recoMinuteExpanded.element.value = false
    }
}
