/*
 * Persists the four selected time values to SharedPreferences and then closes the drawer. Values
 * are read from the MutableStates at the moment of invoke, so the latest dropdown or picker choice
 * is the one that gets saved.
 */
package com.selletra.ozziostomy.ui

import android.content.SharedPreferences
import androidx.compose.material.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveSettingsAction(
        private val sharedPreferences: SharedPreferences,
        private val recoHourSelected: MutableState<Int>,
        private val recoMinuteSelected: MutableState<Int>,
        private val readingHourSelected: MutableState<Int>,
        private val readingMinuteSelected: MutableState<Int>,
        private val drawerState: DrawerState

) : () -> Unit {
    override fun invoke() {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putInt(
            RECOMMENDATION_HOUR_KEY,
            recoHourSelected.value
        )
        editor.putInt(
            RECOMMENDATION_MINUTE_KEY,
            recoMinuteSelected.value
        )
        editor.putInt(
            READING_HOUR_KEY,
            readingHourSelected.value
        )
        editor.putInt(
            READING_MINUTE_KEY,
            readingMinuteSelected.value
        )
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // closing the drawer does not wait for the write.
        editor.apply()
        CoroutineScope(AndroidUiDispatcher.Main).launch { drawerState.close() }
    }
}
