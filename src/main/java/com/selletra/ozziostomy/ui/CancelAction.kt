/*
 * Closes the drawer when invoked, launching a coroutine on the main UI dispatcher because close is
 * a suspending call.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.material.DrawerState
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CancelAction(
        private val drawerState: DrawerState
) : () -> Unit {

    override fun invoke() {
        CoroutineScope(AndroidUiDispatcher.Main).launch { drawerState.close() }
    }
}
