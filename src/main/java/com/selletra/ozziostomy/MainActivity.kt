package com.selletra.ozziostomy

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.setContent
import com.selletra.ozziostomy.ui.OzziOstomyTheme

class MainActivity : AppCompatActivity() {
    private val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate() called with: VIEW_TYPE = ${intent.getStringExtra("VIEW_TYPE")}")

        // A missing or empty VIEW_TYPE extra opens HOME. Any other value must match a ViewType
        // constant name exactly and case-sensitively, or valueOf throws IllegalArgumentException
        // during onCreate.
        val startViewType = when (intent.getStringExtra("VIEW_TYPE").isNullOrEmpty()) {
            true -> ViewType.HOME
            else -> ViewType.valueOf(intent.getStringExtra("VIEW_TYPE")!!)
        }

        println("startViewType >>>>>>>>>>> $startViewType")

        super.onCreate(savedInstanceState)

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
