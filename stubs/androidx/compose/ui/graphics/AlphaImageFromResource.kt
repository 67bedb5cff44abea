// Stand-in for the Compose alpha androidx.compose.ui.graphics.imageFromResource, handing on to
// BitmapFactory.decodeResource(...).asImageBitmap().
package androidx.compose.ui.graphics

import android.content.res.Resources
import android.graphics.BitmapFactory

fun imageFromResource(resources: Resources, resId: Int): ImageBitmap =
    BitmapFactory.decodeResource(resources, resId).asImageBitmap()
