package com.selletra.ozziostomy.ui

import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState

internal class TimePickerClickListener(
    private val context: Context,
    private val hourSelected: MutableState<Int>,
    private val minuteSelected: MutableState<Int>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Opens at the currently selected time; the final false asks for a 12-hour clock with
        // AM/PM.
        val timePickerDialog = TimePickerDialog(
            context,
            TimeSetListener(hourSelected, minuteSelected),
            hourSelected.value,
            minuteSelected.value,
            false
        )
        timePickerDialog.show()
    }
}
