/*
 * Copies the time the user confirms in the picker into the shared hour and minute states, which
 * recomposes whatever reads them.
 */
package com.selletra.ozziostomy.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState

class ReadingTimeSetListener(
        private val hourSelected: MutableState<Int>,
        private val minuteSelected: MutableState<Int>
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        hourSelected.value = hour
        minuteSelected.value = minute
    }

}
