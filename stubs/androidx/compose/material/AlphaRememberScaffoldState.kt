// Stand-in for the Compose alpha androidx.compose.material.rememberScaffoldState(isDrawerGesturesEnabled), handing
// on to the served rememberScaffoldState(). The flag is accepted and not used: the served ScaffoldState has no
// such flag (drawer gestures are set by Scaffold(drawerGesturesEnabled = ...)).
package androidx.compose.material

import androidx.compose.runtime.Composable

@Composable
fun rememberScaffoldState(isDrawerGesturesEnabled: Boolean): ScaffoldState = rememberScaffoldState()
