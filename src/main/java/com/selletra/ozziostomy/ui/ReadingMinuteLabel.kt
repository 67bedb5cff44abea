/*
 * Text for the reading minute: one class labels a single menu item with its number, the other
 * shows the current selection on the minute button.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ReadingMinuteLabel(private val minute: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Text(text = minute.toString()) }
}

internal class ReadingMinuteButtonLabel(private val readingMinuteSelected: Ref.ObjectRef<MutableState<Int>>) {

    @Composable
    operator fun RowScope.invoke() {
        // Unlike the hour label, -1 marks no selection, so a picked minute 0 shows "Minute: 0" and
        // only -1 shows the bare "Minute".
        if (readingMinuteSelected.element.value == -1)
            Text("Minute")
        else
            Text("Minute: " + readingMinuteSelected.element.value)
    }
}
