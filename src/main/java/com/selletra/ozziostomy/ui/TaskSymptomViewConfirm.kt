package com.selletra.ozziostomy.ui

import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Dialog footer: one full-width "Ok" button inside a centred row padded by 8dp.
 */
internal class TaskSymptomViewConfirm(private val closeInfoDialog: () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Row(Modifier.padding(8.dp), Arrangement.Center, Alignment.Top) {
            // remember has no key, so the first action passed in stays captured while this
            // call site is composed.
            Button(
                modifier = Modifier.fillMaxWidth(),
                // The "Ok" button closes the info dialog
                onClick = remember { closeInfoDialog }
            ) {
                Text("Ok")
            }
        }
    }
}
