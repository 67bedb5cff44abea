/*
 * Text for the reading hour: one class labels a single menu item with its number, the other shows
 * the current selection on the hour button.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ReadingHourLabel(private val hour: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Text(text = hour.toString()) }
}

internal class ReadingHourButtonLabel(private val readingHourSelected: Ref.ObjectRef<MutableState<Int>>) {

    @Composable
    operator fun RowScope.invoke() {
        // Zero counts as no selection, so a value of 5 shows "Hour: 5" while 0, including hour 0
        // picked from the menu, shows only "Hour".
        if (readingHourSelected.element.value == 0)
            Text("Hour")
        else
            Text("Hour: " + readingHourSelected.element.value)
    }
}
