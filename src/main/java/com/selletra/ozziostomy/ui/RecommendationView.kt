/*
 * Shows the to-do screen for a selected date by combining two queries: the recommendations for
 * that date, and the log entries from one calendar day before it up to it. Both LiveData results
 * are observed as Compose state, and the body picks one of three outcomes. With no prior-day
 * entries, a dialog sends the user home. With entries but no recommendations, it asks whether to
 * create them through the recommendation model. Otherwise it lists the task-symptom items of the
 * first recommendation. It reads the date from the caller's selectedDate state and navigates only
 * by writing to showView.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.ScrollableColumn
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.viewModel

import com.selletra.ozziostomy.ViewType
import com.selletra.ozziostomy.viewmodel.LogEntryViewModel
import com.selletra.ozziostomy.viewmodel.RecommendationViewModel
import com.selletra.ozziostomy.util.plusCalendarDays

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Reading selectedDate.value during composition means a new date written by the caller recomposes
 * this view and queries both models again for that date.
 */
@Composable
fun RecommendationView(
    innerPadding: PaddingValues,
    selectedDate: MutableState<Date>,
    showView: MutableState<ViewType>)
{
    // viewModel() returns the instance scoped to the current owner, so recompositions reuse the
    // same model rather than building a new one.
    val model: RecommendationViewModel = viewModel()
    val recommendationsLiveData = (model.getRecommendationWithTaskWithSymptoms(selectedDate.value))
    // The initial value is whatever the LiveData already holds, which may be null before its first
    // emission; the isNullOrEmpty checks below treat null as empty.
    val recommendations by recommendationsLiveData.observeAsState(recommendationsLiveData.value)

    val logEntryModel: LogEntryViewModel = viewModel()
    // One calendar day before the selected time, so with a selected midnight the window below is
    // the whole prior day, daylight-saving changes included; the labels name the same day.
    val priorDay = selectedDate.value.plusCalendarDays(-1)
    // This is the only data that decides whether readings exist; the recommendation query above is
    // keyed by the selected date alone.
    val logEntriesLiveData = (logEntryModel.getLogEntriesWithLogItems(priorDay,selectedDate.value))
    val logEntries by logEntriesLiveData.observeAsState(logEntriesLiveData.value)

    // remember keeps this flag across recompositions. Only the Ok button of the no-readings dialog
    // sets it to false, and the YES and NO buttons leave it unchanged.
    var openRecoDialog  = remember { mutableStateOf(true) }

    Column(modifier = Modifier
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment= Alignment.Start) {
        // Null and empty both take this branch, so while the entries are still loading, the
        // no-readings dialog can appear.
        if (logEntries.isNullOrEmpty()) {
            if (openRecoDialog.value) {
                // The dismiss handler does nothing, so tapping outside or pressing back leaves the
                // dialog open, and Ok is the only way out.
                AlertDialog(
                    onDismissRequest = {

                    },
                    confirmButton = {
                        Row(
                            modifier = Modifier.padding(8.dp),
                            horizontalArrangement = Arrangement.Center ) {
                            // Hides this dialog and switches the shared view state to HOME.
                            Button(
                                onClick = {
                                    openRecoDialog.value = false
                                    showView.value = ViewType.HOME
                                },
                                modifier = Modifier.fillMaxWidth()) {
                                Text("Ok")
                            }
                        }
                    },
                    title = {
                        Text(text = "No Readings")
                    },
                    text = {
                        Text("There are currently no readings for the prior day ${SimpleDateFormat("MMM d, yyyy").format(priorDay)}. Please add these and then check back for Notifications.")
                    }
                )
            }
        } else {
            // Reached only when prior-day entries exist; no recommendation for the date yet leads
            // to the creation prompt.
            if (recommendations.isNullOrEmpty()) {
                if (openRecoDialog.value) {
                    val currentDate = SimpleDateFormat("MMM d, yyyy").format(selectedDate.value)
                    // YES calls makeRecommendations but does not close the dialog itself; once the
                    // observed recommendations become non-empty, recomposition takes the list
                    // branch instead.
                    AlertDialog(
                        onDismissRequest = {

                        },
                        confirmButton = {
                            TextButton(
                                onClick = { model.makeRecommendations(selectedDate.value) }
                            ) {
                                Text("YES")
                            }
                        },
                        dismissButton = {
                            TextButton(
                                onClick = { showView.value = ViewType.HOME }
                            ) {
                                // NO only navigates home and leaves openRecoDialog true, so the
                                // prompt shows again when this view returns.
                                Text("NO")
                            }
                        },
                        title = {
                            Text(text = "Create Notifications\n for $currentDate?")
                        },
                        text = {
                            Text("Tap YES if you are done with entering Ostomy/Urine readings for the day prior, i.e. ${SimpleDateFormat("MMM d, yyy").format(priorDay)}, and would like your notifications now. Note if you tap YES, you can no longer update the prior day's readings.\nTap NO if you would like to enter more readings for the prior day first.")
                        }
                    )
                }
            } else {
                // Both header texts sit in the same full-width Box, with the title aligned to the
                // start and the date to the end of one row.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Column() {
                        Box(modifier = Modifier
                            .fillMaxWidth()) {
                            Text(
                                text = "TO-DOs",
                                modifier = Modifier
                                    .padding(top = 10.dp, end = 16.dp)
                                    .align(Alignment.CenterStart),
                                color = MaterialTheme.colors.onSecondary,
                                style = MaterialTheme.typography.h4,
                            )
                            Text(
                                text = SimpleDateFormat("MMM d, yyyy").format(selectedDate.value),
                                modifier = Modifier
                                    .padding(top = 10.dp, end = 16.dp)
                                    .align(Alignment.CenterEnd),
                                color = MaterialTheme.colors.onSecondary,
                                style = MaterialTheme.typography.h4,
                            )
                        }

                        // The range runs from two calendar days before the selected date to one
                        // day before it; for a selected day D it reads D-2 to D-1. The "yyy"
                        // pattern prints the full year, because SimpleDateFormat only shortens the
                        // year when exactly two letters are used.
                        Text(
                            text = "Based on readings for ${SimpleDateFormat("MMM d, yyy").format(selectedDate.value.plusCalendarDays(-2))} - ${SimpleDateFormat("MMM d, yyy").format(priorDay)}.",
                            modifier = Modifier.padding(start= 16.dp),
                            color = MaterialTheme.colors.secondaryVariant,
                            style = MaterialTheme.typography.overline
                        )

                    }
                }
                Spacer(Modifier.preferredHeight(10.dp))

                ScrollableColumn {
                    Spacer(Modifier.preferredHeight(10.dp))

                    // The !! cannot throw here, since this branch runs only when recommendations
                    // is non-null and non-empty. Only the first recommendation is shown, and any
                    // others are ignored.
                    val recommendation= recommendations!!.first()
                      // Each task-symptom entry is drawn by TaskSymptomView followed by a 10dp
                      // gap.
                      recommendation.taskWithSymptoms.forEach() { taskSymptom ->
                          TaskSymptomView(taskSymptom)
                          Spacer(Modifier.preferredHeight(10.dp))

                    }

                    // The larger trailing gap leaves room below the last item when the column is
                    // scrolled to its end.
                    Spacer(Modifier.preferredHeight(40.dp))

                }
            }
        }

    }
}
