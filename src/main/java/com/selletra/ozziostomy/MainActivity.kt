/*
 * Hosts the app's Compose UI and walks the user through a launch sequence before the main screens.
 * MainActivity reads an optional VIEW_TYPE extra and hands the chosen start screen to LaunchView.
 * LaunchView shows a splash for about two seconds, then the disclaimer, then MainView or process
 * exit. DisclaimerView and MainView change the shared state holders they are given, and the
 * surrounding Crossfade redraws from that state. MainView keeps the selected date and the entry
 * being edited, and allows adding readings only when no recommendations fall between one and two
 * days after the selected date.
 */
package com.selletra.ozziostomy

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.webkit.WebView
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Icon
import androidx.compose.foundation.Image
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Button
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.imageFromResource
import androidx.compose.ui.graphics.painter.ImagePainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ContextAmbient
import androidx.compose.ui.platform.setContent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.viewModel
import androidx.preference.PreferenceManager
import androidx.ui.tooling.preview.Preview
import com.selletra.ozziostomy.domain.LogEntry
import com.selletra.ozziostomy.domain.LogEntryWithLogItems
import com.selletra.ozziostomy.domain.RecommendationWithTaskWithSymptoms
import com.selletra.ozziostomy.ui.DrawerView
import com.selletra.ozziostomy.ui.EditReadingView
import com.selletra.ozziostomy.ui.HomeView
import com.selletra.ozziostomy.ui.OzziOstomyTheme
import com.selletra.ozziostomy.ui.RecommendationView
import com.selletra.ozziostomy.ui.termsAndConditions
import com.selletra.ozziostomy.viewmodel.RecommendationViewModel
import com.selletra.ozziostomy.util.plusCalendarDays
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class MainActivity : AppCompatActivity() {
    private val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate() called with: VIEW_TYPE = ${intent.getStringExtra("VIEW_TYPE")}")

        // The extra is read before super.onCreate, since the intent is already set by then. A
        // missing or empty VIEW_TYPE gives HOME. Any other value must match a ViewType name
        // exactly, such as "READING", or valueOf throws IllegalArgumentException and the activity
        // fails to start.
        val startViewType = when (intent.getStringExtra("VIEW_TYPE").isNullOrEmpty()) {
            true -> ViewType.HOME
            else -> ViewType.valueOf(intent.getStringExtra("VIEW_TYPE")!!)
        }

        println("startViewType >>>>>>>>>>> $startViewType")

        super.onCreate(savedInstanceState)

        // The start view is used only as MainView's initial state, and later screen changes live
        // in MainView's own remembered state.
        setContent {
            OzziOstomyTheme {
                Surface(
                    color = MaterialTheme.colors.background
                ) {
                    LaunchView(startViewType = startViewType)
                }
            }
        }
    }
}

/**
 * Drives the launch stages from one remembered state: SPLASH, then DISCLAIMER when the timer ends,
 * then MAIN or EXIT as DisclaimerView decides. The state is kept across recompositions but not
 * across activity recreation, so a recreated activity starts again at the splash.
 */
@MainThread
@Composable
fun LaunchView(startViewType: ViewType) {
    val showLaunchView = remember { mutableStateOf<LaunchViewType>(LaunchViewType.SPLASH) }

    // Each composition that sees SPLASH creates and starts its own timer. Because interval and
    // duration are both 2000 ms, onTick does nothing useful and only onFinish, which switches to
    // DISCLAIMER, matters.
    if (showLaunchView.value == LaunchViewType.SPLASH) {
        val timer = object : CountDownTimer(2000, 2000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                showLaunchView.value = LaunchViewType.DISCLAIMER
            }
        }
        timer.start()
    }

    // Fades over 1000 ms between stages. The lambda gets the stage it is drawing, so the outgoing
    // view keeps rendering its old stage during the fade.
    Crossfade(showLaunchView.value, animationSpec = tween(
        durationMillis = 1000
    )) {
        when (it) {
            LaunchViewType.SPLASH -> SplashView()
            LaunchViewType.DISCLAIMER -> DisclaimerView(showLaunchView)
            LaunchViewType.MAIN -> MainView(startViewType)
            // Ends the whole process rather than just finishing the activity, and it is reached
            // only through DECLINE.
            LaunchViewType.EXIT -> System.exit(0)
        }
    }
}

/**
 * Reads acceptance from default shared preferences on every composition. A stored value above 0
 * means the user accepted earlier, so the state jumps to MAIN and the WebView is never built.
 * Otherwise the terms page is shown, with ACCEPT and DECLINE drawn over its bottom edge.
 */
@MainThread
@Composable
fun DisclaimerView(showLaunchView: MutableState<LaunchViewType>) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(ContextAmbient.current)
    // The editor is created on each composition but only used by ACCEPT.
    val prefsEditor = prefs.edit()

    // The disclaimer is skipped once it has been accepted
    if (prefs.getLong("disclaimer.accepted", 0) > 0) {
        // Writing state during composition makes LaunchView recompose, and its Crossfade then
        // fades to MainView.
        showLaunchView.value = LaunchViewType.MAIN
    } else {
        Box(modifier = Modifier.fillMaxWidth()) {
            AndroidView(
                { context ->
                    WebView(context).apply {
                        setBackgroundColor(android.graphics.Color.CYAN)
                        // As UTF-8 text, not a data: URL, so the curly quotes keep their charset.
                        loadDataWithBaseURL(null, termsAndConditions, "text/html", "UTF-8", null)
                    }
                },
                modifier = Modifier.fillMaxHeight().align(Alignment.Center)
            )
            // The Row is aligned to the bottom of the Box, so it sits on top of the WebView. Each
            // button has weight 1, so the two split the width evenly.
            Row(
                Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                Arrangement.Start,
                Alignment.Top
            ) {
                // Stores the current time in epoch milliseconds, which always passes the
                // above-zero check on later launches. apply writes asynchronously, and MAIN is set
                // without waiting for the write.
                Button(
                    onClick = {
                        prefsEditor.putLong("disclaimer.accepted", Date().time)
                        prefsEditor.apply()
                        showLaunchView.value = LaunchViewType.MAIN
                    },
                    modifier = Modifier.weight(1f).padding(16.dp)
                ) {
                    Text("ACCEPT")
                }
                // Declining stores nothing, so the disclaimer appears again on the next launch.
                Button(
                    onClick = {
                        showLaunchView.value = LaunchViewType.EXIT
                    },
                    modifier = Modifier.weight(1f).padding(16.dp)
                ) {
                    Text("DECLINE")
                }
            }
        }
    }
}

/**
 * Decodes the logo resource on each composition, and the painter is remembered keyed on the
 * decoded image. Crop scaling fills the whole screen and trims whichever sides overflow.
 */
@MainThread
@Composable
fun SplashView() {
    val imageID = R.mipmap.logo_with_white_bg
    val image = imageFromResource(resources = ContextAmbient.current.resources, resId = imageID)
    Image(
        painter = remember(image) { ImagePainter(image) },
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

/**
 * Owns the state shared by the main screens and passes the mutable holders down. The bars,
 * HomeView, RecommendationView and EditReadingView therefore read and change the same screen,
 * selected date and entry.
 */
@Composable
fun MainView(startViewType: ViewType) {
    val showView = remember { mutableStateOf(startViewType) }
    // Today's date with the time of day cut off
    val selectedDate = remember {
        // Format and parse both use the default time zone, so 14:37 today becomes 00:00 today. The
        // value is computed once and kept across recompositions.
        mutableStateOf(SimpleDateFormat("yyyy-MM-dd").parse(SimpleDateFormat("yyyy-MM-dd").format(Date()).toString()))
    }
    val selectedLogEntryWithLogItems = remember {
        // Starts as an empty entry with no items. In this file it is only replaced, by the add
        // button.
        mutableStateOf(LogEntryWithLogItems(LogEntry(), listOf()))
    }

    // With a selected date of D at 00:00, the query covers D+1 00:00 to D+2 00:00, counted in
    // calendar days so a daylight-saving change doesn't shift them. It is rebuilt whenever
    // selectedDate changes.
    val model: RecommendationViewModel = viewModel()
    // Recommendations between one and two days after the selected date
    val recommendationWithTaskWithSymptomsOverSelectedDateAndOneDay by
        model.getRecommendationWithTaskWithSymptomsInDateRange(
            selectedDate.value.plusCalendarDays(1),
            selectedDate.value.plusCalendarDays(2)
        ).observeAsState()

    // Set to true just before the menu icon opens the drawer, and DrawerView receives it together
    // with the drawer state.
    val drawerLaunchedByUser = remember { mutableStateOf(true) }
    // With drawer gestures turned off, the menu icon is the only control in this file that opens
    // the drawer.
    val scaffoldState = rememberScaffoldState(isDrawerGesturesEnabled = false)
    val scope = rememberCoroutineScope()
    val context = ContextAmbient.current

    Scaffold(
        scaffoldState = scaffoldState,
        drawerGesturesEnabled = false,
        topBar = {
            TopAppBar(
                title = { Text("Ozzi Ostomy" + showView.value.viewTitleSuffix) },
                navigationIcon = {
                    IconButton(onClick = {
                        drawerLaunchedByUser.value = true
                        scope.launch { scaffoldState.drawerState.open() }
                    }) {
                        Icon(Icons.Filled.Menu)
                    }
                },
                backgroundColor = Color(15, 190, 216),
                contentColor = Color.White
            )
        },
        bottomBar = {
            BottomAppBar(
                backgroundColor = Color(15, 190, 216),
                contentColor = Color.White
            ) {
                // onCheckedChange ignores the new checked value, so tapping the active button
                // keeps it selected instead of toggling it off.
                IconToggleButton(
                    checked = showView.value == ViewType.HOME,
                    onCheckedChange = {
                        showView.value = ViewType.HOME
                    }
                ) {
                    // animate eases the tint between the primary color and light gray whenever the
                    // screen changes.
                    val tint = animate(
                        if (showView.value == ViewType.HOME) {
                            MaterialTheme.colors.primary
                        } else {
                            Color.LightGray
                        }
                    )
                    Icon(Icons.Filled.Home, tint = tint)
                }

                Spacer(Modifier.weight(1f, true))

                IconToggleButton(
                    checked = showView.value == ViewType.RECOMMENDATION,
                    onCheckedChange = {
                        showView.value = ViewType.RECOMMENDATION
                    }
                ) {
                    val tint = animate(
                        if (showView.value == ViewType.RECOMMENDATION) {
                            MaterialTheme.colors.primary
                        } else {
                            Color.LightGray
                        }
                    )
                    Icon(Icons.Filled.CheckCircle, tint = tint)
                }
            }
        },
        floatingActionButton = {
            if (showView.value == ViewType.HOME) {
                // Shown only on HOME. The button works only while the query result is empty or not
                // yet loaded. In that case it starts a new entry for the selected date and opens
                // READING. Otherwise it turns gray and clicks do nothing.
                FloatingActionButton(
                    onClick = {
                        if (isSelectedDateLogEntriesEditable(recommendationWithTaskWithSymptomsOverSelectedDateAndOneDay)) {
                            // The new entry is set before the switch, so EditReadingView never
                            // receives the previously selected entry.
                            selectedLogEntryWithLogItems.value = LogEntryWithLogItems(LogEntry(0, selectedDate.value), listOf())
                            showView.value = ViewType.READING
                        }
                    },
                    backgroundColor = if (isSelectedDateLogEntriesEditable(recommendationWithTaskWithSymptomsOverSelectedDateAndOneDay)) {
                        Color(0xFFD80FBE)
                    } else {
                        Color.LightGray
                    },
                    contentColor = Color.White
                ) {
                    Icon(Icons.Filled.Add)
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = true,
        drawerContent = {
            DrawerView(drawerLaunchedByUser, scaffoldState.drawerState)
        },
        drawerBackgroundColor = MaterialTheme.colors.secondaryVariant,
        drawerContentColor = MaterialTheme.colors.onSecondary
    ) { innerPadding ->
        Crossfade(showView.value) {
            when (it) {
                // The editable flag is recomputed from the latest query result on every
                // composition, so HomeView follows changes to the selected date.
                ViewType.HOME -> HomeView(
                    innerPadding,
                    selectedDate,
                    selectedLogEntryWithLogItems,
                    showView,
                    isSelectedDateLogEntriesEditable(recommendationWithTaskWithSymptomsOverSelectedDateAndOneDay)
                )
                ViewType.RECOMMENDATION -> RecommendationView(innerPadding, selectedDate, showView)
                ViewType.READING -> EditReadingView(
                    innerPadding,
                    selectedDate,
                    selectedLogEntryWithLogItems,
                    showView
                )
            }
        }
    }
}

/**
 * Null, as before the query has emitted, and an empty list both give true. A list holding one
 * recommendation gives false.
 */
fun isSelectedDateLogEntriesEditable(recommendationWithTaskWithSymptoms: List<RecommendationWithTaskWithSymptoms>?): Boolean {
    return recommendationWithTaskWithSymptoms.isNullOrEmpty()
}

/**
 * Renders MainView directly, skipping the splash and disclaimer.
 */
@Preview
@Composable
fun DefaultPreview() {
    OzziOstomyTheme {
        MainView(ViewType.HOME)
    }
}
