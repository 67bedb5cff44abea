// Stand-in for the Compose alpha androidx.compose.ui.viewinterop.viewModel, handing on to
// androidx.lifecycle.viewmodel.compose.viewModel.
package androidx.compose.ui.viewinterop

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

@Composable
inline fun <reified VM : ViewModel> viewModel(): VM = androidx.lifecycle.viewmodel.compose.viewModel<VM>()
