/*
 * Composable object whose invocation renders TaskSymptomView2 as its whole content.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.runtime.Composable

internal object DefaultPreviewContent : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        TaskSymptomView2()
    }
}
