/*
 * Composable row content for a minute label that reads the selected minute from shared Int state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RecoMinuteLabel(private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>) {

    @Composable
    operator fun RowScope.invoke() {
        // -1 means no minute is chosen, so only the bare label shows; 30 renders "Minute: 30".
        if (recoMinuteSelected.element.value == -1)
            Text("Minute")
        else
            Text("Minute: " + recoMinuteSelected.element.value)
    }
}
