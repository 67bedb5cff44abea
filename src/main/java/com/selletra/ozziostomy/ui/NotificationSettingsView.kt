/*
 * Shows the notification settings panel: a bold title, a red advisory note and a divider stay
 * fixed at the top, and below them a scrolling list shows one SymptomTypeView for each
 * SymptomType, spaced 10 dp apart. The panel holds no state of its own, so any settings shown come
 * from SymptomTypeView.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.ScrollableColumn
import androidx.compose.foundation.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selletra.ozziostomy.domain.SymptomType

@Composable
fun NotificationSettingsView(drawerState: DrawerState) {
    // The empty click handler makes the surface take taps itself, so a tap on the panel's blank
    // areas does nothing.
    Surface(
        modifier = Modifier.clickable(onClick = {})
    ) {
        Column(modifier = Modifier
            .padding(10.dp)
            .fillMaxHeight()) {
            Text(
                text = "Notification Settings",
                fontWeight = FontWeight.Bold,
                color =MaterialTheme.colors.primary,
                style = MaterialTheme.typography.h5
            )
            Spacer(Modifier.fillMaxWidth().preferredHeight(5.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
            ){
                Column {
                    // The full-width box is what lets align(Alignment.Center) center the note
                    // across the whole panel instead of within the note's own width.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ){
                        Text(
                            text = "Consult physician for Notifications right for you.",
                            color = Color.Red,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(end = 16.dp, top = 10.dp).align(Alignment.Center)
                        )
                    }
                }
            }
            Spacer(Modifier.preferredHeight(5.dp))
            Divider(color = Color.Gray, thickness = 1.dp, startIndent = 0.dp)
            Spacer(Modifier.preferredHeight(10.dp))
            // Only this column scrolls, so the title and advisory note stay in view however many
            // symptom types there are.
            ScrollableColumn{
                // Rows follow the enum's declaration order, so adding a SymptomType constant adds
                // a row here with no other change.
                for (type: SymptomType in SymptomType.values()) {
                    SymptomTypeView(symptomType = type)
                    Spacer(Modifier.preferredHeight(10.dp))
                }
                // The extra 40 dp lets the last row scroll up clear of the panel's bottom edge.
                Spacer(Modifier.preferredHeight(40.dp))
            }

        }




    }

}
