// Stand-in for the Compose alpha Modifier.preferredSize/preferredHeight/preferredWidth, handing on to
// androidx.compose.foundation.layout size/height/width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.preferredSize(size: Dp): Modifier = size(size)

fun Modifier.preferredSize(width: Dp, height: Dp): Modifier = size(width, height)

fun Modifier.preferredHeight(height: Dp): Modifier = height(height)

fun Modifier.preferredWidth(width: Dp): Modifier = width(width)
