/*
 * Shows a form that creates, edits or deletes one log entry, with a reading time and two amounts,
 * an ostomy value and a urine value. On the first composition it reads the hour and minute from
 * the entry's readingTime into shared state, and it fills the two text fields from the entry's
 * OSTOMY and URINE items. Two dropdown menus and an Android TimePicker all read and write that
 * same hour and minute state, so a change in any one of them shows up in the others. Add and
 * Update check that both fields hold numbers, rebuild readingTime from the entry's day and the
 * chosen time, and pass the entry to LogEntryViewModel. Delete passes the entry on without any
 * check. After each of the three actions, showView is set to HOME to leave the screen.
 */
package com.selletra.ozziostomy.ui

import android.widget.TimePicker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.viewModel

import com.selletra.ozziostomy.ViewType
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.domain.LogItem
import com.selletra.ozziostomy.viewmodel.LogEntryViewModel

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The mode depends on whether the passed entry already has items. With none, the form offers Add;
 * otherwise it offers Update and Delete. The three MutableState parameters belong to the caller.
 * selectedDate is read only for the header. The object inside selectedLogEntryWithLogItems has its
 * fields changed in place; the state is never given a new value. showView is assigned to leave the
 * screen.
 */
@Composable
fun EditReadingView(
    innerPadding: PaddingValues,
    selectedDate: MutableState<Date>,
    selectedLogEntryWithLogItems: MutableState<LogEntryWithLogItems>,
    showView: MutableState<ViewType>,
) {
    // Becomes true on the first Add press and never goes back to false. Because of this, empty
    // fields get an error outline only after a save has been tried.
    val submissionAttempted = remember { mutableStateOf(false) }
    // Whether the hour menu is open. hourButton flips it, and each menu item and each dismissal
    // set it back to false.
    val hourExpanded = remember { mutableStateOf(false) }
    // The chosen hour, 0 to 23 once set. The start value -1 means it has not yet been read from
    // readingTime. The block further down replaces it in the first composition, before the menus
    // and the picker are composed.
    val hourSelected = remember { mutableStateOf(-1) }
    // Open state of the minute menu, handled the same way as hourExpanded.
    val minuteExpanded = remember { mutableStateOf(false) }
    // The chosen minute, 0 to 59 once set. It uses the same -1 marker as hourSelected and is
    // replaced on the first composition.
    val minuteSelected = remember { mutableStateOf(-1) }
    // Raw text of the ostomy field. It starts empty and is filled from an existing OSTOMY item. It
    // is turned into a Double only when a save passes the number check.
    val ostomyOutput = remember {mutableStateOf("")}
    // Raw text of the urine field, with the same rules as ostomyOutput but filled from a URINE
    // item.
    val urineOutput = remember {mutableStateOf("") }
    // The view model comes from the composition's ViewModel owner, so each recomposition gets the
    // same instance. Every insert, update and delete on this screen goes through it.
    val logEntryViewModel = viewModel<LogEntryViewModel>()

    // Toggle buttons for the hour and minute dropdown menus
    val hourButton = @Composable {
        // A click opens a closed menu or closes an open one. The DropdownMenu below reads
        // hourExpanded to decide whether it is shown.
        OutlinedButton(
            onClick = {
                hourExpanded.value = !hourExpanded.value
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Shows the raw Int without zero padding. So hour 7 reads "7" on the button, while the
            // matching menu item reads "07".
            Text(text = hourSelected.value.toString())
        }
    }
    // Same toggle pattern as hourButton, bound to the minute state. Minute 5 shows as "5".
    val minuteButton = @Composable {
        OutlinedButton(
            onClick = {
                minuteExpanded.value = !minuteExpanded.value
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = minuteSelected.value.toString())
        }
    }

    // Set when a save is tried with a field blank or no number. Both the OK button and dismissing
    // the dialog clear it.
    var openErrorDialog by remember { mutableStateOf(false) }
    // The dialog is composed only while the flag is true. Add and Update both raise it when either
    // field fails the number check.
    if (openErrorDialog) {
        AlertDialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button. If you want to disable that functionality, simply use an empty
                // onCloseRequest.
                openErrorDialog = false
            },
            title = {
                Text(text = "The form is invalid")
            },
            text = {
                Text("You must enter a value for At-Stoma output and another value for Urine output in order to submit a valid reading for the time window.")
            },
            buttons = {
                Row(
                    modifier = Modifier.padding(all = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The single full-width OK button only clears the flag. The field text is left
                    // as it was, so the user can correct it and try again.
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { openErrorDialog = false }
                    ) {
                        Text("OK")
                    }
                }
            }
        )
    }

    // This runs only on the first composition. Afterwards hourSelected holds 0 to 23, so the test
    // fails on every later pass. The hour is formatted from readingTime in the default time zone
    // as a two-digit 24-hour string.
    if (hourSelected.value == -1) {
        val sdf = SimpleDateFormat("HH")
        // Example: a reading time of 14:05 formats to "14", and toInt gives 14. A time of 00:30
        // gives "00", which becomes 0; that still ends the -1 state, so this block does not run
        // again.
        hourSelected.value = sdf.format(selectedLogEntryWithLogItems.value.logEntry.readingTime).toInt()
    }

    // The same one-time read for the minute. Example: 14:05 formats to "05", giving 5. Both reads
    // use the same readingTime, so the menus and the picker start at the entry's stored time.
    if (minuteSelected.value == -1) {
        val sdf = SimpleDateFormat("mm")
        minuteSelected.value = sdf.format(selectedLogEntryWithLogItems.value.logEntry.readingTime).toInt()
    }

    // Get the current log item values, on the first composition only
    val logItemsLoaded = remember { mutableStateOf(false) }
    // The loop runs on every composition, but the logItemsLoaded flag set after it makes later
    // passes change nothing. For a new entry the list is empty, so both fields stay blank.
    for(logItem in selectedLogEntryWithLogItems.value.logItems) {
        // Types are matched as exact strings. An item whose readingType is neither "OSTOMY" nor
        // "URINE" is passed over here and also by the Update button.
        if(logItem.readingType == "OSTOMY") {
            // The field is filled only in the first pass and while it is empty, so text typed or
            // cleared by the user survives recomposition. If several items share a type, the first
            // one fills the field and the rest are passed over.
            if(ostomyOutput.value.isEmpty() && !logItemsLoaded.value) {
                // Double.toString keeps the fraction, so a stored 150.0 appears in the field as
                // "150.0". That text passes the save check unchanged.
                ostomyOutput.value = logItem.readingValue.toString()
                // print writes only to standard output. Nothing on the screen reads it.
                print("initialized ostomyOutput.value to " + ostomyOutput.value)
            }
        }
        // Same rule as the ostomy branch, applied to the urine field.
        if(logItem.readingType == "URINE") {
            if(urineOutput.value.isEmpty() && !logItemsLoaded.value) {
                urineOutput.value = logItem.readingValue.toString()
                print("initialized urineOutput.value to " + urineOutput.value)
            }
        }
    }
    // Set after the loop so that the first pass can still fill both fields. Every later pass
    // writes the same true value.
    logItemsLoaded.value = true

    // Column containing two columns. One for the date-time card view and the form, one for the buttons
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer column splits its height between this form column and the button column by
        // weights 0.5 and 0.15. That gives this part about 77 percent (0.5 / 0.65) and the buttons
        // about 23 percent.
        Column(
            modifier = Modifier
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Card containing the date time picker
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(1.dp, Color.Gray),
                        RoundedCornerShape(4.dp)
                    )
            ) {
                // The header shows the caller's selectedDate. Saving keeps the day part of the
                // entry's own readingTime and does not read selectedDate.
                Text(
                    text = SimpleDateFormat("MMM d, yyyy").format(selectedDate.value),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.primary
                )
                // Row containing the date time picker
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The hour menu, minute menu and time picker share the row by weights 0.4, 0.4
                    // and 0.2. Each menu gets two fifths of the width and the picker gets one
                    // fifth.
                    Box(
                        modifier = Modifier
                            .weight(0.4F)
                            .padding(horizontal = 6.dp, vertical = 7.dp)
                    ) {
                        // The menu is anchored to hourButton and shown while hourExpanded is true.
                        // Tapping outside it calls onDismissRequest, which closes it and leaves
                        // the hour unchanged.
                        DropdownMenu(
                            toggle = hourButton,
                            expanded = hourExpanded.value,
                            onDismissRequest = { hourExpanded.value = false }
                        ) {
                            // Each item writes its own hour and closes the menu. The 24 items
                            // cover 0 to 23 in order. A new hour also reaches the TimePicker
                            // through its update block.
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 0
                                hourExpanded.value = false
                            }) { Text("00") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 1
                                hourExpanded.value = false
                            }) { Text("01") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 2
                                hourExpanded.value = false
                            }) { Text("02") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 3
                                hourExpanded.value = false
                            }) { Text("03") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 4
                                hourExpanded.value = false
                            }) { Text("04") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 5
                                hourExpanded.value = false
                            }) { Text("05") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 6
                                hourExpanded.value = false
                            }) { Text("06") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 7
                                hourExpanded.value = false
                            }) { Text("07") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 8
                                hourExpanded.value = false
                            }) { Text("08") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 9
                                hourExpanded.value = false
                            }) { Text("09") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 10
                                hourExpanded.value = false
                            }) { Text("10") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 11
                                hourExpanded.value = false
                            }) { Text("11") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 12
                                hourExpanded.value = false
                            }) { Text("12") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 13
                                hourExpanded.value = false
                            }) { Text("13") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 14
                                hourExpanded.value = false
                            }) { Text("14") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 15
                                hourExpanded.value = false
                            }) { Text("15") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 16
                                hourExpanded.value = false
                            }) { Text("16") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 17
                                hourExpanded.value = false
                            }) { Text("17") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 18
                                hourExpanded.value = false
                            }) { Text("18") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 19
                                hourExpanded.value = false
                            }) { Text("19") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 20
                                hourExpanded.value = false
                            }) { Text("20") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 21
                                hourExpanded.value = false
                            }) { Text("21") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 22
                                hourExpanded.value = false
                            }) { Text("22") }
                            DropdownMenuItem(onClick = {
                                hourSelected.value = 23
                                hourExpanded.value = false
                            }) { Text("23") }
                        }
                    }
                    // Same layout and weight as the hour box, holding the minute menu.
                    Box(
                        modifier = Modifier
                            .weight(0.4F)
                            .padding(horizontal = 6.dp, vertical = 7.dp)
                    ) {
                        // The minute menu, anchored to minuteButton and shown while minuteExpanded
                        // is true. A dismissal closes it and keeps the current minute.
                        DropdownMenu(
                            toggle = minuteButton,
                            expanded = minuteExpanded.value,
                            onDismissRequest = { minuteExpanded.value = false }
                        ) {
                            // The 60 items cover minutes 0 to 59 in order. Each one sets
                            // minuteSelected and closes the menu, and the picker follows through
                            // its update block.
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 0
                                minuteExpanded.value = false
                            }) { Text("00") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 1
                                minuteExpanded.value = false
                            }) { Text("01") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 2
                                minuteExpanded.value = false
                            }) { Text("02") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 3
                                minuteExpanded.value = false
                            }) { Text("03") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 4
                                minuteExpanded.value = false
                            }) { Text("04") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 5
                                minuteExpanded.value = false
                            }) { Text("05") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 6
                                minuteExpanded.value = false
                            }) { Text("06") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 7
                                minuteExpanded.value = false
                            }) { Text("07") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 8
                                minuteExpanded.value = false
                            }) { Text("08") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 9
                                minuteExpanded.value = false
                            }) { Text("09") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 10
                                minuteExpanded.value = false
                            }) { Text("10") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 11
                                minuteExpanded.value = false
                            }) { Text("11") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 12
                                minuteExpanded.value = false
                            }) { Text("12") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 13
                                minuteExpanded.value = false
                            }) { Text("13") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 14
                                minuteExpanded.value = false
                            }) { Text("14") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 15
                                minuteExpanded.value = false
                            }) { Text("15") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 16
                                minuteExpanded.value = false
                            }) { Text("16") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 17
                                minuteExpanded.value = false
                            }) { Text("17") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 18
                                minuteExpanded.value = false
                            }) { Text("18") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 19
                                minuteExpanded.value = false
                            }) { Text("19") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 20
                                minuteExpanded.value = false
                            }) { Text("20") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 21
                                minuteExpanded.value = false
                            }) { Text("21") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 22
                                minuteExpanded.value = false
                            }) { Text("22") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 23
                                minuteExpanded.value = false
                            }) { Text("23") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 24
                                minuteExpanded.value = false
                            }) { Text("24") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 25
                                minuteExpanded.value = false
                            }) { Text("25") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 26
                                minuteExpanded.value = false
                            }) { Text("26") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 27
                                minuteExpanded.value = false
                            }) { Text("27") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 28
                                minuteExpanded.value = false
                            }) { Text("28") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 29
                                minuteExpanded.value = false
                            }) { Text("29") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 30
                                minuteExpanded.value = false
                            }) { Text("30") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 31
                                minuteExpanded.value = false
                            }) { Text("31") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 32
                                minuteExpanded.value = false
                            }) { Text("32") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 33
                                minuteExpanded.value = false
                            }) { Text("33") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 34
                                minuteExpanded.value = false
                            }) { Text("34") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 35
                                minuteExpanded.value = false
                            }) { Text("35") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 36
                                minuteExpanded.value = false
                            }) { Text("36") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 37
                                minuteExpanded.value = false
                            }) { Text("37") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 38
                                minuteExpanded.value = false
                            }) { Text("38") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 39
                                minuteExpanded.value = false
                            }) { Text("39") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 40
                                minuteExpanded.value = false
                            }) { Text("40") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 41
                                minuteExpanded.value = false
                            }) { Text("41") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 42
                                minuteExpanded.value = false
                            }) { Text("42") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 43
                                minuteExpanded.value = false
                            }) { Text("43") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 44
                                minuteExpanded.value = false
                            }) { Text("44") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 45
                                minuteExpanded.value = false
                            }) { Text("45") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 46
                                minuteExpanded.value = false
                            }) { Text("46") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 47
                                minuteExpanded.value = false
                            }) { Text("47") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 48
                                minuteExpanded.value = false
                            }) { Text("48") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 49
                                minuteExpanded.value = false
                            }) { Text("49") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 50
                                minuteExpanded.value = false
                            }) { Text("50") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 51
                                minuteExpanded.value = false
                            }) { Text("51") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 52
                                minuteExpanded.value = false
                            }) { Text("52") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 53
                                minuteExpanded.value = false
                            }) { Text("53") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 54
                                minuteExpanded.value = false
                            }) { Text("54") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 55
                                minuteExpanded.value = false
                            }) { Text("55") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 56
                                minuteExpanded.value = false
                            }) { Text("56") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 57
                                minuteExpanded.value = false
                            }) { Text("57") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 58
                                minuteExpanded.value = false
                            }) { Text("58") }
                            DropdownMenuItem(onClick = {
                                minuteSelected.value = 59
                                minuteExpanded.value = false
                            }) { Text("59") }
                        }
                    }
                    // The factory runs once, so the picker starts from the hour and minute held at
                    // first composition; update then moves it to each pick from the dropdowns. Its
                    // listener writes every change back into the same state the dropdowns and the
                    // save code read.
                    AndroidView(
                        { context ->
                            TimePicker(context).apply {
                                // 24-hour mode matches the 0 to 23 range of the hour menu, so the
                                // picker and the menu show the same hour number.
                                setIs24HourView(true)
                                // Seeded from state that already holds the entry's time. The -1
                                // blocks ran earlier in the same composition, before this factory
                                // was called.
                                hour = hourSelected.value
                                minute = minuteSelected.value
                                // Each change on the picker writes both values. For example,
                                // turning it to 9:30 sets hourSelected to 9 and minuteSelected to
                                // 30, and the buttons, menus and save code then read those values.
                                setOnTimeChangedListener { _, newHour, newMinute ->
                                    hourSelected.value = newHour
                                    minuteSelected.value = newMinute
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(0.2F),
                        update = { picker ->
                            picker.hour = hourSelected.value
                            picker.minute = minuteSelected.value
                        }
                    )
                }
            }
            // An 8 dp gap between the time card and the first amount field.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .preferredHeight(8.dp)
            )
            // Two OutlinedTextField for ostomy and urine output
            OutlinedTextField(
                value = ostomyOutput.value,
                onValueChange = {
                    // Keep only digits and a single decimal point
                    ostomyOutput.value = it.replace("\n", "").replace(" ", "").replace("-", "").replace(",", "")
                        .replaceFirst(".", "@").replace(".", "").replaceFirst("@", ".")
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Ostomy (in mL)") },
                isErrorValue = submissionAttempted.value && ostomyOutput.value.isEmpty(),
                keyboardType = KeyboardType.Number
            )

            OutlinedTextField(
                value = urineOutput.value,
                onValueChange = {
                    // Keep only digits and a single decimal point
                    urineOutput.value = it.replace("\n", "").replace(" ", "").replace("-", "").replace(",", "")
                        .replaceFirst(".", "@").replace(".", "").replaceFirst("@", ".")
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Urine (in mL)") },
                isErrorValue = submissionAttempted.value && urineOutput.value.isEmpty(),
                keyboardType = KeyboardType.Number
            )
        }

        // This column's 16 dp padding adds to the outer column's 16 dp, so the buttons sit further
        // in than the form.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(0.15f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An entry with no items is treated as new, and Add builds both items for it.
                // Otherwise the existing items are edited. The test is made again on each
                // composition.
                if (selectedLogEntryWithLogItems.value.logItems.isEmpty()) {
                    // Add takes the whole row with weight 1, because it is the only button in this
                    // mode.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .padding(16.dp),
                        onClick = {
                            submissionAttempted.value = true
                            if (ostomyOutput.value.toDoubleOrNull() != null && urineOutput.value.toDoubleOrNull() != null) {
                                // Create new log items to be added to the database
                                val ostomyLogItem = LogItem(
                                    logItemEntryId = selectedLogEntryWithLogItems.value.logEntry.logEntryId,
                                    readingType = "OSTOMY",
                                    readingValue = ostomyOutput.value.toDouble()
                                )
                                // Both items are built from the field text only after the
                                // check above that each text is a number (not empty or ".").
                                val urineLogItem = LogItem(
                                    logItemEntryId = selectedLogEntryWithLogItems.value.logEntry.logEntryId,
                                    readingType = "URINE",
                                    readingValue = urineOutput.value.toDouble()
                                )
                                // Update readingTime with the new value
                                val sdfDate = SimpleDateFormat("yyyy-MM-dd")
                                // The day is formatted from readingTime in the default time zone,
                                // which drops the old hour and minute. The new time is then joined
                                // to that day.
                                val selectedDateToAppend = sdfDate.format(selectedLogEntryWithLogItems.value.logEntry.readingTime)
                                // The string is built from raw Ints with no zero padding. For
                                // example, hour 9 and minute 5 give "yyyy-MM-dd 9:5" with the
                                // entry's day in front. When parsing, SimpleDateFormat reads the
                                // HH and mm fields as numbers split by the colon, so one-digit
                                // values still give 09:05 on that day.
                                val sdfDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
                                // readingTime is overwritten on the same object the state holds,
                                // so insert reads the new time.
                                selectedLogEntryWithLogItems.value.logEntry.readingTime = sdfDateTime.parse("$selectedDateToAppend ${hourSelected.value}:${minuteSelected.value}")
                                // The item list is replaced by the two new items, ostomy first and
                                // then urine. Both carry the entry's logEntryId as logItemEntryId.
                                selectedLogEntryWithLogItems.value.logItems = listOf(ostomyLogItem, urineLogItem)
                                // The whole entry, with its items, goes to insert. The next line
                                // switches to HOME straight after the call returns.
                                logEntryViewModel.insert(selectedLogEntryWithLogItems.value)
                                // Return to home screen
                                showView.value = ViewType.HOME
                            } else {
                                // Show error popup
                                openErrorDialog = true
                            }
                        }
                    ) {
                        Text(text = "Add")
                    }
                } else {
                    // Update and Delete share the row at weight 0.5 each. Update does not set
                    // submissionAttempted, so a failed Update shows the dialog but no field
                    // outline.
                    Button(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(16.dp),
                        onClick = {
                            if (ostomyOutput.value.toDoubleOrNull() != null && urineOutput.value.toDoubleOrNull() != null) {
                                // Update the log items
                                for(item in selectedLogEntryWithLogItems.value.logItems) {
                                    // Every item of a matching type receives the field value. If
                                    // there are two OSTOMY items, both get it, even though only
                                    // the first one filled the field.
                                    if(item.readingType == "OSTOMY") {
                                        // readingValue is changed on the existing item objects in
                                        // place, and the list itself is kept as it is.
                                        item.readingValue = ostomyOutput.value.toDouble()
                                    }
                                    if(item.readingType == "URINE") {
                                        item.readingValue = urineOutput.value.toDouble()
                                    }
                                }
                                // Update readingTime with the new time
                                val sdfDate = SimpleDateFormat("yyyy-MM-dd")
                                // This is the same day-plus-new-time rebuild as in Add. Example: a
                                // reading at 14:05, with 9 and 30 picked, becomes 09:30 on the
                                // same day.
                                val selectedDateToUpdate = sdfDate.format(selectedLogEntryWithLogItems.value.logEntry.readingTime)
                                val sdfDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
                                selectedLogEntryWithLogItems.value.logEntry.readingTime = sdfDateTime.parse("$selectedDateToUpdate ${hourSelected.value}:${minuteSelected.value}")
                                // update receives the entry with its edited items and its new
                                // readingTime. As with Add, the screen leaves for HOME on the next
                                // line.
                                logEntryViewModel.update(selectedLogEntryWithLogItems.value)
                                // Return to home screen
                                showView.value = ViewType.HOME
                            } else {
                                // Show error popup
                                openErrorDialog = true
                            }
                        }
                    ) {
                        Text(text = "Update")
                    }
                    // Delete needs no field check. It passes the current entry to the view model
                    // whatever the fields hold and then goes HOME, so any values typed in the
                    // fields are not saved.
                    Button(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(16.dp),
                        onClick = {
                            // Remove the log entry (and log items) from the database
                            logEntryViewModel.delete(selectedLogEntryWithLogItems.value)
                            // Return to home screen
                            showView.value = ViewType.HOME
                        }
                    ) {
                        Text(text = "Delete")
                    }
                }
            }
        }
    }
}
