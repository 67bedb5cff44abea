// Stand-in for the Compose alpha androidx.compose.ui.graphics.painter.ImagePainter, handing on to BitmapPainter.
package androidx.compose.ui.graphics.painter

import androidx.compose.ui.graphics.ImageBitmap

fun ImagePainter(image: ImageBitmap): BitmapPainter = BitmapPainter(image)
