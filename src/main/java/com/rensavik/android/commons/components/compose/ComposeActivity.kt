/*
 * Hosts an activity whose whole content is the MessageCard composable, set once in onCreate.
 */
package com.rensavik.android.commons.components.compose

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class ComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MessageCard()
        }

    }
}
