// Stand-in for the Compose alpha androidx.compose.animation.animate(Color), handing on to animateColorAsState.
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun animate(target: Color): Color = animateColorAsState(target).value
