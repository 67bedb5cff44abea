/*
 * On each click, opens a new TimePickerDialog seeded with the current hour and minute states,
 * whose set listener writes the confirmed time back.
 */
package com.selletra.ozziostomy.ui

import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState

class ReadingTimeClickListener(
        private val context: Context,
        private val hourSelected: MutableState<Int>,
        private val minuteSelected: MutableState<Int>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The last argument false shows a 12-hour picker, but the hour state is still passed in
        // and returned as a 0 to 23 value.
        TimePickerDialog(
                context,
                ReadingTimeSetListener(
                        hourSelected = hourSelected,
                        minuteSelected = minuteSelected
                ),
                hourSelected.value,
                minuteSelected.value,
                false
        ).show()
    }

}
