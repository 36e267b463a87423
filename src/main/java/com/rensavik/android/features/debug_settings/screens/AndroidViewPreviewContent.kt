/*
 * Shows a title above a wrapped Android View, handing the view to Compose through a factory that
 * returns it unchanged and an update step that forwards each call to onUpdate.
 */
package com.rensavik.android.features.debug_settings.screens

import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

internal class AndroidViewPreviewContent(private val title: String, private val modifier: Modifier, private val view: View, private val onUpdate: (View) -> Unit) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(title, modifier = Modifier.padding(8.dp))
            // Keying remember on view keeps one factory per view instance, so a new view gets a
            // new factory while recompositions with the same view reuse it; the caller's modifier
            // applies only to this view.
            AndroidView(factory = (remember(view) {
                AndroidViewPreviewFactory(view)
            }), modifier = modifier.fillMaxWidth(), update = AndroidViewPreviewUpdate(onUpdate))
        }
    }
}
