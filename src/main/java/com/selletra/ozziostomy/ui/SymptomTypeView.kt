/*
 * Renders one symptom type as a rounded card with its title, an on/off switch, its detail text and
 * one nested card per task type. The SymptomType supplies the title, detail, preference key and
 * task list. The switch is seeded from the default SharedPreferences under that key and writes
 * back on every toggle. Each task card shows an image, the task name and a small info button that
 * opens an AlertDialog with the task's help text. A preview function renders one fixed enum value
 * inside the app theme.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.preferredHeight
import androidx.compose.foundation.layout.preferredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.imageFromResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ContextAmbient
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.preference.PreferenceManager
import androidx.ui.tooling.preview.Preview
import com.selletra.ozziostomy.domain.SymptomType

/**
 * Needs a composition that provides ContextAmbient, because the preference store and the task
 * images are both loaded through the current Context.
 */
@Composable
fun SymptomTypeView(
    symptomType: SymptomType
) {
    val context = ContextAmbient.current
    // This is the app-wide default preferences file, so any other code reading the same key sees
    // the value this switch writes.
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)

    // The height is fixed at 450dp whatever the number of task types. Background and shadow come
    // before the 2dp padding, so the padding insets the content rather than the shadow.
    Card(
        shape = RoundedCornerShape(20.dp),
        modifier = Modifier
            .height(450.dp)
            .fillMaxWidth()
            .background(Color.White)
            .drawShadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(2.dp),
    ) {

        // The stored value is read only when this state is first remembered. A key that was never
        // written reads as true, so a new symptom type starts switched on. Later writes to the
        // same key from elsewhere are not picked up here.
        var checkedState by remember { mutableStateOf(sharedPref.getBoolean(symptomType.sharedPrefKey(), true)) }

        Column(
            Modifier.fillMaxHeight(),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.Start,
                Alignment.Top
            ) {
                // The weights split the row 4:1 between title and switch, so a 300dp-wide row
                // gives the title 240dp and the switch 60dp.
                Box(
                    modifier = Modifier.weight(4f),

                    ) {
                    // Card title
                    Text(
                        text = symptomType.title,
                        color = MaterialTheme.colors.onSecondary,
                        fontWeight = FontWeight.Bold,
                        fontSize = 17.sp,
                        maxLines = 2,
                        style = MaterialTheme.typography.h6,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(15.dp)
                    )
                }
                Box(
                    modifier = Modifier.weight(1f)
                ) {

                    // The local state is updated first so the switch redraws at once. The
                    // preference is then written with apply(), which changes the in-memory value
                    // immediately and saves to disk in the background.
                    Switch(
                        checked = checkedState,
                        onCheckedChange = {
                            checkedState = it
                            sharedPref.edit().putBoolean(symptomType.sharedPrefKey(), checkedState).apply()
                        },
                        modifier = Modifier
                            .padding(15.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
            // These fixed 10dp gaps space out the title row, the detail text and the task list.
            Spacer(Modifier.preferredHeight(10.dp))
            Text(
                text = symptomType.detail,
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.preferredHeight(10.dp))
            // The box takes the remaining card height below the detail text, and the task cards
            // are stacked inside it.
            Box(
                modifier = Modifier.fillMaxHeight(),
            ) {
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start,
                ) {
                    // One card is emitted per task type, in the order taskTypes() returns them. An
                    // empty list leaves this area blank.
                    for (taskType in symptomType.taskTypes()) {
                        // The 10dp padding is applied after the 150dp height, so each visible card
                        // is 130dp tall with 10dp of space around it. Its background and shadow
                        // lie inside that padding.
                        Card(
                            shape = RoundedCornerShape(20.dp),
                            modifier = Modifier
                                .height(150.dp)
                                .fillMaxWidth()
                                .padding(10.dp)
                                .background(Color.White)
                                .drawShadow(
                                    elevation = 5.dp,
                                    shape = RoundedCornerShape(20.dp)
                                )
                        ) {

                            // Because remember is positional, each card created by the loop holds
                            // its own dialog flag. Opening one card's help leaves the other cards
                            // unaffected.
                            var openInfoDialog by remember { mutableStateOf(false) }
                            if(openInfoDialog){
                                // Both an outside tap or back press (onDismissRequest) and the Ok
                                // button clear the same flag. Either one removes the dialog on the
                                // next recomposition.
                                AlertDialog(onDismissRequest = { openInfoDialog = false },
                                    title = {
                                        Text(text = taskType.taskName)

                                        },
                                    text = { Text(text = taskType.helpText) },
                                    confirmButton = {
                                        Row(
                                            Modifier.padding(8.dp),
                                            Arrangement.Center,
                                            Alignment.Top) {
                                            // The button fills the width of its 8dp-padded row, so
                                            // the single confirm action spans the dialog.
                                            Button(
                                                onClick = { openInfoDialog = false },
                                                modifier = Modifier.fillMaxWidth()
                                            ){
                                                Text(
                                                    text = "Ok"
                                                )
                                            }
                                        }
                                    }
                                ) }

                            Row(
                                Modifier,
                                Arrangement.Start,
                                Alignment.Top
                            ){
                                // This left column holds only the task image, padded 20dp from the
                                // card edges.
                                Column(
                                    modifier = Modifier.fillMaxHeight().padding(20.dp),
                                    Arrangement.Top,
                                    Alignment.Start,
                                ){
                                    Box(
                                        modifier = Modifier.fillMaxHeight(),
                                        content = {
                                            Image(
                                                imageFromResource(ContextAmbient.current.resources, taskType.resId),
                                                contentScale = ContentScale.Crop,
                                                modifier = Modifier
                                                    .preferredSize(100.dp, 100.dp)
                                                    .fillMaxSize()
                                                    .align(Alignment.CenterStart)
                                                    .clip(CircleShape)
                                            )
                                        }
                                    )
                                }
                                // The name text and the info button share this box. The name is
                                // pinned to the top centre and the 20dp button to the bottom
                                // centre, so they stack vertically.
                                Box(
                                    contentAlignment = Alignment.Center,
                                    modifier = Modifier.fillMaxHeight().padding(20.dp),
                                    content = {
                                        Text(
                                            text = taskType.taskName,
                                            textAlign = TextAlign.Center,
                                            color = MaterialTheme.colors.onSecondary,
                                            fontSize = 12.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h6,
                                            modifier = Modifier.align(Alignment.TopCenter)
                                        )
                                        FloatingActionButton(
                                            onClick = { openInfoDialog = true },
                                            shape = CircleShape,
                                            modifier = Modifier
                                                .align(Alignment.BottomCenter)
                                                .padding(0.dp)
                                                .preferredSize(20.dp),
                                            contentColor = MaterialTheme.colors.secondary

                                        ) {
                                            // The button label is a one-character string built
                                            // from a single code point with Character.toChars.
                                            Text(
                                                text = String(Character.toChars(0x2139)),
                                                color = MaterialTheme.colors.onSecondary,
                                                modifier = Modifier.padding(0.dp)
                                            )
                                        }
                                    }

                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This preview renders the card with a concrete enum value inside OzziOstomyTheme, so the theme's
 * colours and typography apply as they do in the app.
 */
@Preview
@Composable
fun DefaultConfigPreview(){
    OzziOstomyTheme {
        SymptomTypeView(
            symptomType = SymptomType.VERY_HIGH_OSTOMY_PAST_TWO_DAYS
        )
    }
}
