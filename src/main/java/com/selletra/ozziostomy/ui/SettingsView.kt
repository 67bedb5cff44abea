/*
 * Shows a settings panel inside a navigation drawer where the user picks two times of day, a
 * recommendation time and a reading time, each as an hour and a minute, and stores them in the
 * app's default SharedPreferences. Stored values are read on every composition and copied once
 * into remembered state, using -1 to mean "not loaded yet". Each dropdown writes its choice only
 * into that state. Save writes all four values back in one edit and closes the drawer, while Close
 * only closes it. The panel also shows whether the disclaimer was accepted, based on a stored
 * Long.
 */
package com.selletra.ozziostomy.ui

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DrawerState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ContextAmbient
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.preference.PreferenceManager
import kotlinx.coroutines.launch

@Composable
fun SettingsView (drawerState : DrawerState) {
    // The ambient context is used only to reach the default SharedPreferences below.
    val context = ContextAmbient.current
    // Click lambdas are not coroutines, so both buttons launch the drawer close in this scope. The
    // scope is cancelled when SettingsView leaves composition.
    val scope = rememberCoroutineScope()

    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

    // These reads run on every recomposition, but they only affect the screen through the one-time
    // seeding below. After that, the remembered selections no longer look at them.
    val recoHour = sharedPref.getInt(RECOMMENDATION_HOUR_KEY, RECOMMENDATION_HOUR_DEFAULT)
    val recoMinute = sharedPref.getInt(RECOMMENDATION_MINUTE_KEY, RECOMMENDATION_MINUTE_DEFAULT)
    val readingHour = sharedPref.getInt(READING_HOUR_KEY, READING_HOUR_DEFAULT)
    val readingMinute = sharedPref.getInt(READING_MINUTE_KEY, READING_MINUTE_DEFAULT)

    // Each picker uses a pair of states: the expanded flag controls whether its menu is open, and
    // the selected value holds the current choice. Because they are remembered, an unsaved choice
    // survives recomposition but reaches preferences only through Save.
    val recoHourExpanded = remember { mutableStateOf(false) }
    val recoHourSelected = remember { mutableStateOf(-1) }
    val recoMinuteExpanded = remember { mutableStateOf(false) }
    val recoMinuteSelected = remember { mutableStateOf(-1) }
    val readingHourExpanded = remember { mutableStateOf(false) }
    val readingHourSelected = remember { mutableStateOf(-1) }
    val readingMinuteExpanded = remember { mutableStateOf(false) }
    val readingMinuteSelected = remember { mutableStateOf(-1) }

    // This is the anchor passed as the DropdownMenu toggle. Tapping it opens the matching menu,
    // and its label is the current selection, so it shows the stored value until the user picks
    // another.
    val recoHourButton: @Composable () -> Unit = {
        OutlinedButton(onClick = { recoHourExpanded.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(text = recoHourSelected.value.toString())
        }
    }

    val recoMinuteButton: @Composable () -> Unit = {
        OutlinedButton(onClick = { recoMinuteExpanded.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(text = recoMinuteSelected.value.toString())
        }
    }

    val readingHourButton: @Composable () -> Unit = {
        OutlinedButton(onClick = { readingHourExpanded.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(text = readingHourSelected.value.toString())
        }
    }

    val readingMinuteButton: @Composable () -> Unit = {
        OutlinedButton(onClick = { readingMinuteExpanded.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(text = readingMinuteSelected.value.toString())
        }
    }

    // This seeds a selection on the first composition. For example, with nothing stored, recoHour
    // falls back to 9 and the button reads "9". The menus only offer non-negative numbers, so a
    // selection never returns to -1 and the seeding does not overwrite a later choice.
    if (recoHourSelected.value == -1) {
        recoHourSelected.value = recoHour
    }

    if (recoMinuteSelected.value == -1) {
        recoMinuteSelected.value = recoMinute
    }

    if (readingHourSelected.value == -1) {
        readingHourSelected.value = readingHour
    }

    if (readingMinuteSelected.value == -1) {
        readingMinuteSelected.value = readingMinute
    }

    Surface(
        // no-op click handler
        modifier = Modifier.clickable(onClick = {}),
    ) {
            Column(modifier = Modifier
                .padding(10.dp)
                .fillMaxHeight()) {
                Text(
                    text = "Reminder Settings",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h5,
                    color = MaterialTheme.colors.primary,
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .preferredHeight(16.dp)
                )
                Column(modifier = Modifier.weight(0.5f)) {
                    // The first bordered box places the recommendation hour and minute pickers
                    // side by side in one row.
                    Box(modifier = Modifier.fillMaxWidth()
                        .border(
                            BorderStroke(1.dp, Color.Gray), RoundedCornerShape(4.dp)
                        )
                    ) {
                        Row {
                            DropdownMenu(
                                toggle = recoHourButton,
                                expanded = recoHourExpanded.value,
                                onDismissRequest = { recoHourExpanded.value = false },
                            ) {
                                // The range 0 until 24 yields hours 0 to 23, a 24-hour clock. A
                                // tap stores the hour and closes the menu in the same handler, so
                                // one tap both selects and dismisses.
                                for (hour in 0 until 24) {
                                    DropdownMenuItem(onClick = {
                                        recoHourSelected.value = hour
                                        recoHourExpanded.value = false
                                    }) {
                                        Text(text = hour.toString())
                                    }
                                }
                            }
                            DropdownMenu(
                                toggle = recoMinuteButton,
                                expanded = recoMinuteExpanded.value,
                                onDismissRequest = { recoMinuteExpanded.value = false },
                            ) {
                                // Minutes run from 0 to 59, since until excludes 60. This handler
                                // also closes its own menu after storing the choice.
                                for (minute in 0 until 60) {
                                    DropdownMenuItem(onClick = {
                                        recoMinuteSelected.value = minute
                                        recoMinuteExpanded.value = false
                                    }) {
                                        Text(text = minute.toString())
                                    }
                                }
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .preferredHeight(16.dp)
                    )
                    // The second bordered box repeats the same hour and minute layout for the
                    // reading time, using its own four states.
                    Box(modifier = Modifier.fillMaxWidth()
                        .border(
                            BorderStroke(1.dp, Color.Gray), RoundedCornerShape(4.dp)
                        )
                    ) {
                        Row {
                            DropdownMenu(
                                toggle = readingHourButton,
                                expanded = readingHourExpanded.value,
                                onDismissRequest = { readingHourExpanded.value = false },
                            ) {
                                // The reading hour uses the same 0 to 23 range as the
                                // recommendation hour. It writes only to readingHourSelected, so
                                // the two times never affect each other.
                                for (hour in 0 until 24) {
                                    DropdownMenuItem(onClick = {
                                        readingHourSelected.value = hour
                                        readingHourExpanded.value = false
                                    }) {
                                        Text(text = hour.toString())
                                    }
                                }
                            }
                            DropdownMenu(
                                toggle = readingMinuteButton,
                                expanded = readingMinuteExpanded.value,
                                onDismissRequest = { readingMinuteExpanded.value = false },
                            ) {
                                for (minute in 0 until 60) {
                                    DropdownMenuItem(onClick = {
                                        readingMinuteSelected.value = minute
                                        readingMinuteExpanded.value = false
                                    }) {
                                        Text(text = minute.toString())
                                    }
                                }
                            }
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The value is read at composition time with a default of 0. A missing key
                        // therefore falls into the warning branch, just like a stored 0 or a
                        // negative value.
                        val disclaimerTime = sharedPref.getLong(DISCLAIMER_ACCEPTED_KEY, 0)
                        if (disclaimerTime > 0) {
                            Text(text="\u2714 Terms & Conditions accepted", color = Color.LightGray)
                        } else {
                            Text(text="Ozzi Ostomy Terms & Conditions have not been accepted. You are violating the Terms & Conditions that allow usage of this application. Please exit and uninstall this App immediately.", color = Color.Red)
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // All four selections go into one editor, and apply() updates the
                        // in-memory preferences at once while writing to disk in the background.
                        // Values the user never touched still hold their seeded numbers. For
                        // example, a fresh install saved without changes writes 9, 30, 18 and 30
                        // explicitly.
                        Button(onClick = {
                                with(sharedPref.edit()) {
                                    putInt(RECOMMENDATION_HOUR_KEY, recoHourSelected.value)
                                    putInt(RECOMMENDATION_MINUTE_KEY, recoMinuteSelected.value)
                                    putInt(READING_HOUR_KEY, readingHourSelected.value)
                                    putInt(READING_MINUTE_KEY, readingMinuteSelected.value)
                                    apply()
                                }
                                scope.launch { drawerState.close() }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .padding(16.dp)) {
                                Text(text = "Save")
                            }
                        // This only closes the drawer and writes nothing, so any choices made
                        // since the last Save stay in remembered state and are not persisted.
                        Button(onClick = { scope.launch { drawerState.close() } },
                            modifier = Modifier
                                .weight(1f)
                                .padding(16.dp)) {
                                Text(text = "Close")
                            }
                    }
                }
            }
        }

}

/**
 * Hours are stored as 0 to 23 and minutes as 0 to 59, matching the dropdown ranges. The defaults
 * give 9:30 for the recommendation time and 18:30 for reading until something is saved.
 */
const val RECOMMENDATION_HOUR_KEY = "recommendation.hour"
const val RECOMMENDATION_HOUR_DEFAULT = 9
const val RECOMMENDATION_MINUTE_KEY = "recommendation.minute"
const val RECOMMENDATION_MINUTE_DEFAULT = 30
/**
 * These reading keys are read and written with getInt and putInt here. Any other code that uses
 * them has to treat them as Ints as well.
 */
const val READING_HOUR_KEY = "reading.hour"
const val READING_HOUR_DEFAULT = 18
const val READING_MINUTE_KEY = "reading.minute"
const val READING_MINUTE_DEFAULT = 30

/**
 * Read here as a Long, so it must be written with putLong. The check above treats any positive
 * value as accepted.
 */
const val DISCLAIMER_ACCEPTED_KEY = "disclaimer.accepted"
