/*
 * Builds an Android Button from a given Context, showing only a clock-face glyph. Clicking the
 * button opens a time picker that reads and writes the shared hour and minute state passed in
 * here.
 */
package com.selletra.ozziostomy.ui

import android.content.Context
import android.graphics.Color
import android.widget.Button
import androidx.compose.runtime.MutableState

internal class ClockButtonFactory(
    private val hourSelected: MutableState<Int>,
    private val minuteSelected: MutableState<Int>
) : (Context) -> Button {
    override fun invoke(context: Context): Button =
        Button(context).apply {
            // Clock face emoji
            text = Character.toChars(0x1f558).concatToString()
            textSize = 26.0f
            // A transparent background and zero padding leave only the glyph visible.
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(0, 0, 0, 0)
            // Each button gets its own listener, but all of them share the same two state objects.
            setOnClickListener(
                TimePickerClickListener(context, hourSelected, minuteSelected)
            )
        }
}
