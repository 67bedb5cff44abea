/*
 * Renders one log entry as a row: a left column holds the entry's reading time and an edit button,
 * and a right column lists each of the entry's log items. The edit button writes this entry into
 * the caller's shared selected-entry state and switches the shared view state to READING. It does
 * this only when selectedDateLogEntriesEditable is true; otherwise the click does nothing and the
 * icon turns light gray. Items whose readingType is "OSTOMY" get a secondary-tinted star and a
 * divider after them, while all other items use secondaryVariant and have no divider.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Icon
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selletra.ozziostomy.ViewType
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import java.text.SimpleDateFormat

/**
 * Both MutableState parameters belong to the caller, so writing to them here is how this row hands
 * control to the reading view.
 */
@Composable
fun LogEntryRowView(logEntryWithLogItems: LogEntryWithLogItems,
                          selectedLogEntryWithLogItems: MutableState<LogEntryWithLogItems>,
                          showView: MutableState<ViewType>,
                          selectedDateLogEntriesEditable: Boolean) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The time uses the "hh:mm a" 12-hour pattern in the default locale, so a reading
            // taken at 14:05 is shown as "02:05 PM".
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Time logged
                Text(
                    text = "${SimpleDateFormat("hh:mm a").format(logEntryWithLogItems.logEntry.readingTime)}",
                    color = MaterialTheme.colors.primaryVariant
                )

                // The click handler checks the editable flag from the composition that built it,
                // so a non-editable row's button stays clickable but changes no state.
                IconButton(
                    onClick = {
                        if (selectedDateLogEntriesEditable) {
                            // Set selected log entry for editing
                            selectedLogEntryWithLogItems.value = logEntryWithLogItems
                            // Show the reading view
                            showView.value = ViewType.READING
                        }
                    },
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(start = 10.dp),
                ) {
                    // The tint follows the same flag as the click handler, so a gray icon always
                    // marks a button that does nothing.
                    Icon(
                        asset = Icons.Filled.Edit,
                        tint = if (selectedDateLogEntriesEditable) {
                            MaterialTheme.colors.secondary
                        } else {
                            Color.LightGray
                        }
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Items appear in list order, and an entry with no items leaves this column empty.
                logEntryWithLogItems.logItems.forEach { logItem ->
                    if(logItem.readingType == "OSTOMY") {
                        // Ostomy readings are followed by a divider
                        ListItem(
                            icon = {
                                Icon(
                                    Icons.Filled.Star,
                                    tint = MaterialTheme.colors.secondary
                                )
                            },
                            text = { Text(text = "${logItem.readingType} (cc):\t\t\t${logItem.readingValue}",
                                                color = MaterialTheme.colors.primary) }
                        )
                        // This divider follows only OSTOMY items, so it separates them from any
                        // item listed after them.
                        Divider()
                    } else {
                        // Every type is labelled in cc, but here there are six tabs before the
                        // value instead of the three in the OSTOMY branch.
                        ListItem(
                            icon = {
                                Icon(
                                    Icons.Filled.Star,
                                    tint = MaterialTheme.colors.secondaryVariant
                                )
                            },
                            text = { Text(text = "${logItem.readingType} (cc):\t\t\t\t\t\t${logItem.readingValue}",
                                                color = MaterialTheme.colors.primary) }
                        )
                    }
                }
            }
        }
    }
}
