/*
 * Wraps content in MaterialTheme with a light palette built from purple500, purple700 and teal200,
 * plus the shared shapes.
 */
package com.selletra.ozziostomy.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun OzziOstomyTheme(content: @Composable () -> Unit) = MaterialTheme(
    colors = lightColors(primary = purple500, primaryVariant = purple700, secondary = teal200),
    shapes = shapes,
    content = content
)
