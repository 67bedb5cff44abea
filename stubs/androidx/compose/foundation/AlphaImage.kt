// Stand-in for the Compose alpha androidx.compose.foundation.Image (no contentDescription), handing on to
// the served androidx.compose.foundation.Image with contentDescription = null.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * Unlike the alpha Image for bitmaps, this one takes no colorFilter, so calls that pass one do not
 * compile.
 */
@Composable
fun Image(
    asset: ImageBitmap,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha
) = Image(
    bitmap = asset,
    contentDescription = null,
    modifier = modifier,
    alignment = alignment,
    contentScale = contentScale,
    alpha = alpha
)

@Composable
fun Image(
    painter: Painter,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) = Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier,
    alignment = alignment,
    contentScale = contentScale,
    alpha = alpha,
    colorFilter = colorFilter
)
