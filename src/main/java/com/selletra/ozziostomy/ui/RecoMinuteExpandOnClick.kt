/*
 * Click callback that sets a shared Boolean Compose state to true.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RecoMinuteExpandOnClick(private val recoMinuteExpanded: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        // Writes through the Ref's element, and only ever sets true.
        recoMinuteExpanded.element.value = true
    }
}
