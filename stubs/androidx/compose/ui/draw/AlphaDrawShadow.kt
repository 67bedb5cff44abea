// Stand-in for the Compose alpha Modifier.drawShadow, handing on to androidx.compose.ui.draw.shadow.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.drawShadow(elevation: Dp, shape: Shape, clip: Boolean = elevation > 0.dp): Modifier =
    shadow(elevation, shape, clip)
