// Stand-in for the Compose alpha androidx.compose.material.DropdownMenu(toggle, ...), handing on to the
// served material DropdownMenu, anchored in a Box after the toggle as the alpha one was.
package androidx.compose.material

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun DropdownMenu(
    toggle: @Composable () -> Unit,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    dropdownContent: @Composable ColumnScope.() -> Unit
) = Box {
    toggle()
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, content = dropdownContent)
}
