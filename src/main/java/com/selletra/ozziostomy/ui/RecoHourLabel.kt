/*
 * Composable row content for an hour label that reads the selected hour from shared Int state.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RecoHourLabel(private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>) {

    @Composable
    operator fun RowScope.invoke() {
        // -1 means no hour is chosen, so only the bare label shows; 7 renders "Hour: 7".
        if (recoHourSelected.element.value == -1)
            Text("Hour")
        else
            Text("Hour: " + recoHourSelected.element.value)
    }
}
