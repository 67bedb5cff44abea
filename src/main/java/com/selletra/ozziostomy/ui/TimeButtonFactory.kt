/*
 * Builds a borderless Android Button for a given Context, labelled with a single glyph, whose
 * click listener shares the hour and minute state holders this factory was built with.
 */
package com.selletra.ozziostomy.ui

import android.content.Context
import android.graphics.Color
import android.widget.Button
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class TimeButtonFactory(
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
) : (Context) -> Button {
    override fun invoke(context: Context): Button {
        return Button(context).apply {
            // The code point is above 0xFFFF, so Character.toChars returns a surrogate pair and
            // the label is a two-char string.
            text = String(Character.toChars(0x1F558))
            textSize = 26f
            setBackgroundColor(Color.TRANSPARENT)
            // With a transparent background and zero padding, only the glyph is visible.
            setPadding(0, 0, 0, 0)
            // The listener gets the same Ref holders, not copies of their values, so it sees the
            // same state as this factory's caller.
            setOnClickListener(
                RecoTimePickerClickListener(
                    context = context,
                    recoHourSelected = recoHourSelected,
                    recoMinuteSelected = recoMinuteSelected
                ),
            )
        }
    }
}
