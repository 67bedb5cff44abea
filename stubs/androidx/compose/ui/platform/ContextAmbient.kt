// Stand-in for the Compose alpha androidx.compose.ui.platform.ContextAmbient, handing on to LocalContext.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.Composable

object ContextAmbient {
    val current: Context
        @Composable get() = LocalContext.current
}
