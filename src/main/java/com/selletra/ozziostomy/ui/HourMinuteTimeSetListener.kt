/*
 * Connects a platform TimePickerDialog to Compose state. When the user confirms a time, the chosen
 * hour (0–23) and minute are written into the shared Ref-held states, and any composable reading
 * them recomposes.
 */
package com.selletra.ozziostomy.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class HourMinuteTimeSetListener(
    private val hourSelected: Ref.ObjectRef<MutableState<Int>>,
    private val minuteSelected: Ref.ObjectRef<MutableState<Int>>
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {

        hourSelected.element.value = hour
        minuteSelected.element.value = minute
    }
}
