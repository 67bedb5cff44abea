// Stand-in for the Compose alpha androidx.compose.foundation.ScrollableColumn, handing on to
// Column with Modifier.verticalScroll(rememberScrollState()).
package androidx.compose.foundation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ScrollableColumn(content: @Composable ColumnScope.() -> Unit) =
    Column(modifier = Modifier.verticalScroll(rememberScrollState()), content = content)
