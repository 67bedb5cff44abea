package com.selletra.ozziostomy.ui

import androidx.compose.material.DrawerState

class CancelAction(
        private val drawerState: DrawerState
) : () -> Unit {

    /**
     * Closes without saving, leaving edited values only in the in-memory state.
     */
    override fun invoke() {
        drawerState.close()
    }
}
