/*
 * Lays out the notification reminder as a title, then a row holding an hour dropdown, a minute
 * dropdown and a small TimePicker. All three read the MutableState values bundled in
 * NotificationReminderState, so a pick in either dropdown writes to that state and the
 * recomposition that follows refreshes the picker through its update block. Nothing here opens a
 * menu; the caller-supplied button composables act as toggles, while item clicks and dismissals
 * set the matching expanded flag back to false.
 */
package com.selletra.ozziostomy.ui

import android.widget.TimePicker
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shared state for both pickers: each expanded flag says whether its menu is showing, each
 * selected value holds the chosen hour or minute, and the two button composables are drawn as the
 * menus' toggles.
 */
internal data class NotificationReminderState(
    val hourExpanded: MutableState<Boolean>,
    val hourSelected: MutableState<Int>,
    val minuteExpanded: MutableState<Boolean>,
    val minuteSelected: MutableState<Int>,
    val hourButton: @Composable () -> Unit,
    val minuteButton: @Composable () -> Unit,
)

/** Title plus hour and minute pickers for the notification reminder time. */
@Composable
internal fun BoxScope.NotificationReminderRow(
    state: NotificationReminderState,
) {
    Text(
        text = "Notification reminder:",
        color = MaterialTheme.colors.primary,
        modifier = Modifier.fillMaxWidth(),
    )
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weights 0.4, 0.5 and 0.1 add up to 1, so the hour menu, minute menu and picker get
        // four tenths, half and one tenth of the row's width.
        Box(
            modifier = Modifier
                .weight(0.4f)
                .padding(horizontal = 6.dp, vertical = 7.dp),
        ) {
            // Items cover hours 0 through 23; one handler both stores the hour and closes the
            // menu, so every pick also dismisses it.
            DropdownMenu(
                toggle = state.hourButton,
                expanded = state.hourExpanded.value,
                onDismissRequest = { state.hourExpanded.value = false },
            ) {
                (0..23).forEach { hour ->
                    DropdownMenuItem(
                        onClick = { state.hourSelected.value = hour; state.hourExpanded.value = false },
                    ) {
                        Text(text = hour.toString())
                    }
                }
            }
        }
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(horizontal = 6.dp, vertical = 7.dp),
        ) {
            // Same pattern as the hour menu, with items for minutes 0 through 59.
            DropdownMenu(
                toggle = state.minuteButton,
                expanded = state.minuteExpanded.value,
                onDismissRequest = { state.minuteExpanded.value = false },
            ) {
                (0..59).forEach { minute ->
                    DropdownMenuItem(
                        onClick = {
                            state.minuteSelected.value = minute
                            state.minuteExpanded.value = false
                        },
                    ) {
                        Text(text = minute.toString())
                    }
                }
            }
        }
        // The factory runs only when the view is created, so the picker receives the selection at
        // that moment; update pushes each later selection to it.
        AndroidView(
            { ctx ->
                TimePicker(ctx).apply {
                    // The 24-hour view lets the stored hour, 0 through 23, be shown as it is, with
                    // no AM/PM conversion.
                    setIs24HourView(true)
                    // No change listener is attached, so the picker only mirrors the state;
                    // turning it does not write back to hourSelected or minuteSelected.
                    hour = state.hourSelected.value
                    minute = state.minuteSelected.value
                }
            },
            modifier = Modifier.weight(0.1f),
            update = { picker ->
                picker.hour = state.hourSelected.value
                picker.minute = state.minuteSelected.value
            },
        )
    }
}
