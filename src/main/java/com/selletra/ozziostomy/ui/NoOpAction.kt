package com.selletra.ozziostomy.ui

/**
 * Shared singleton for callbacks that must be supplied but should have no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // intentionally do nothing
    }
}
