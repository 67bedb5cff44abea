/*
 * Shows an embedded calendar widget above the log entries of the chosen day. The chosen day lives
 * in the caller-owned selectedDate state. The calendar's listener writes to that state, which
 * recomposes this function, which asks the view model again for the new day's range and observes
 * the returned LiveData. Each entry is drawn by LogEntryRowView, which receives the shared
 * selection and view-type states. When the day has no entries, one of two hints is shown, chosen
 * by the editable flag.
 */
package com.selletra.ozziostomy.ui

import android.widget.CalendarView
import androidx.compose.foundation.ScrollableColumn
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.viewModel
import com.selletra.ozziostomy.ViewType
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.viewmodel.LogEntryViewModel
import com.selletra.ozziostomy.util.plusCalendarDays
import androidx.compose.foundation.layout.PaddingValues
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows both the calendar and a list of readings made on that date.
 * Allows users to select another day to add readings to it.
 */
@Composable
fun HomeView(
    innerPadding: PaddingValues,
    selectedDate: MutableState<Date>,
    selectedLogEntryWithLogItems: MutableState<LogEntryWithLogItems>,
    showView: MutableState<ViewType>,
    selectedDateLogEntriesEditable: Boolean
) {
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so recompositions
    // reuse one view model instead of creating new ones.
    val logEntryViewModel: LogEntryViewModel = viewModel()
    // Entries from the start of the selected date up to the start of the next, 23 or 25 hours on
    // a daylight-saving change.
    val logEntriesWithLogItems = logEntryViewModel.getLogEntriesWithLogItems(
        selectedDate.value, selectedDate.value.plusCalendarDays(1)
    )
    // Seeding observeAsState with the current value lets the first frame show data that is already
    // loaded; the value can still be null, which the safe calls below handle.
    val allLogEntriesWithLogItems by logEntriesWithLogItems.observeAsState(logEntriesWithLogItems.value)

    Column(modifier = Modifier.padding(innerPadding)) {
        // The factory lambda runs when the view is created, so the widget's date is read from
        // selectedDate only at that point.
        AndroidView(
            { context ->
                CalendarView(context).apply {
                    date = selectedDate.value.time
                    // Setting maxDate to the current time stops future days from being selected.
                    maxDate = Date().time

                    // For month 2 and dayOfMonth 5 the string ends in -3-5. Parsing accepts
                    // one-digit fields for this pattern and returns local midnight, so the range
                    // queried above starts at the day's beginning.
                    setOnDateChangeListener { _, year, month, dayOfMonth ->
                        // month is 0-indexed
                        selectedDate.value = SimpleDateFormat("yyyy-MM-dd")
                            .parse("${year}-${month + 1}-${dayOfMonth}")
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
        // forEach returns Unit, so the elvis branch runs only when the list is null or empty;
        // takeIf turns an empty list into null.
        ScrollableColumn {
            // Displays all LogEntries recorded on this date.
            allLogEntriesWithLogItems?.takeIf { it.isNotEmpty() }
                ?.forEach { logEntryWithLogItem ->
                    LogEntryRowView(
                        logEntryWithLogItem,
                        selectedLogEntryWithLogItems,
                        showView,
                        selectedDateLogEntriesEditable
                    )
                }
                ?: if (!selectedDateLogEntriesEditable) {
                    Text(
                        text = "You cannot add any Readings for this date, since Recommendations " +
                                "for subsequent days, based on this date's absence of readings, " +
                                "have already been made.",
                        color = Color.LightGray,
                        modifier = Modifier.padding(40.dp)
                    )
                } else {
                    Text(
                        text = "Record your ostomy/urine readings for the date selected in the " +
                                "calendar above, by tapping on the '+' button below.\n\nThen " +
                                "tap the 'checkmark' button at the very bottom, typically the " +
                                "next day, to see Ozzi Ostomy notifications.",
                        color = Color.Gray,
                        modifier = Modifier.padding(40.dp)
                    )
                }
        }
    }
}
