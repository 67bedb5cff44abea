/*
 * Click listeners that each open a TimePickerDialog in 12-hour mode, starting at the current hour
 * and minute state. The chosen time goes to ReadingTimeSetListener or TimeSetListener.
 * TimePickerClickListener holds its MutableState objects directly. RecoTimePickerClickListener
 * reaches them through Ref.ObjectRef holders, so it uses whatever state each holder points to when
 * the click happens.
 */
package com.selletra.ozziostomy.ui

import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class TimePickerClickListener(
    private val context: Context,
    private val hourSelected: MutableState<Int>,
    private val minuteSelected: MutableState<Int>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val timePickerDialog = TimePickerDialog(
            context,
            ReadingTimeSetListener(hourSelected, minuteSelected),
            hourSelected.value,
            minuteSelected.value,
            false
        )
        // A new dialog is built on every click, so it always opens at the latest stored values.
        timePickerDialog.show()
    }
}

class RecoTimePickerClickListener(
    private val context: Context,
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        TimePickerDialog(
            context,
            TimeSetListener(
                recoHourSelected = recoHourSelected,
                recoMinuteSelected = recoMinuteSelected,
            ),
            recoHourSelected.element.value,
            recoMinuteSelected.element.value,
            false,
        ).show()
    }
}
