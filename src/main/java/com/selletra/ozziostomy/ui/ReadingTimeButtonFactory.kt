/*
 * Builds the Android View button shown beside the dropdowns and wires its click to a time picker
 * that edits the shared hour and minute states.
 */
package com.selletra.ozziostomy.ui

import android.content.Context
import android.graphics.Color
import android.widget.Button
import androidx.compose.runtime.MutableState

class ReadingTimeButtonFactory(
    private val hourSelected: MutableState<Int>,
    private val minuteSelected: MutableState<Int>
) : (Context) -> Button {
    override fun invoke(context: Context): Button {
        val btn = Button(context)
        // The label is one supplementary code point, so toChars returns a surrogate pair of two
        // chars rather than one.
        btn.text = String(Character.toChars(0x1f558))
        btn.textSize = 26F
        btn.setBackgroundColor(Color.TRANSPARENT)
        btn.setPadding(0, 0, 0, 0)
        btn.setOnClickListener(
            ReadingTimeClickListener(
                context = context,
                hourSelected = hourSelected,
                minuteSelected = minuteSelected
            )
        )
        return btn
    }
}
