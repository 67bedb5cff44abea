// Stand-in for the Compose alpha androidx.compose.foundation.Icon, handing on to androidx.compose.material.Icon
// with contentDescription = null.
package androidx.compose.foundation

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun Icon(
    asset: ImageVector,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) = androidx.compose.material.Icon(imageVector = asset, contentDescription = null, tint = tint)
