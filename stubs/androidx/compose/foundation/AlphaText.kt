// Stand-in for the Compose alpha androidx.compose.foundation.Text, handing on to androidx.compose.material.Text.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * Takes only part of the alpha Text's parameters: fontStyle, fontFamily, letterSpacing,
 * lineHeight, overflow, softWrap and onTextLayout are not accepted.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = androidx.compose.material.LocalTextStyle.current
) = androidx.compose.material.Text(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    textDecoration = textDecoration,
    textAlign = textAlign,
    maxLines = maxLines,
    style = style
)
