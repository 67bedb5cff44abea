/*
 * Composable content that draws the U+2139 information glyph as Text, tinted with the theme's
 * onSecondary color and given no padding.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DialogInfoIconContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // U+2139 information source symbol
        Text(
            text = 0x2139.toChar().toString(),
            modifier = Modifier.padding(0.dp),
            color = MaterialTheme.colors.onSecondary
        )
    }
}
