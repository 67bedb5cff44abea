// Stand-in for the Compose alpha androidx.compose.ui.platform.setContent, handing on to
// androidx.activity.compose.setContent.
package androidx.compose.ui.platform

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent as activitySetContent
import androidx.compose.runtime.Composable

fun ComponentActivity.setContent(content: @Composable () -> Unit) = activitySetContent(content = content)
