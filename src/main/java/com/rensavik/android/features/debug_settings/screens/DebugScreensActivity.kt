package com.rensavik.android.features.debug_settings.screens

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies during super.onCreate, and the lint suppression allows hard-coded
 * text.
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class DebugScreensActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

        }
    }
}
