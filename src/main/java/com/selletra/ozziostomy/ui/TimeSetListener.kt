/*
 * Takes the time set in a TimePickerDialog and writes the hour and minute into two shared Compose
 * state holders.
 */
package com.selletra.ozziostomy.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class TimeSetListener(
    private val recoHourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val recoMinuteSelected: Ref.ObjectRef<MutableState<Int>>,
) : TimePickerDialog.OnTimeSetListener {
    /**
     * Values are stored as given, and the hour is in the 0–23 range, so 14:05 sets hour 14 and
     * minute 5. The picker argument is not read.
     */
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        recoHourSelected.element.value = hour
        recoMinuteSelected.element.value = minute
    }
}
