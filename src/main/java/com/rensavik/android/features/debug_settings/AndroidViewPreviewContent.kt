/*
 * Debug preview row that shows a title above an existing Android View embedded in Compose.
 */
package com.rensavik.android.features.debug_settings

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The caller's modifier applies only to the embedded view. The outer column always fills the width
 * with 2dp padding.
 */
@Composable
fun ColumnScope.AndroidViewPreviewContent(
        title: String,
        modifier: Modifier,
        view: View,
        onUpdate: (View) -> Unit
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.fillMaxWidth().padding(2.0.dp)
) {
    Text(
            text = title,
            modifier = Modifier.padding(8.dp),
    )
    AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = remember(view) { AndroidViewPreviewFactory(view) },
            update = AndroidViewUpdateAdapter(onUpdate)
    )
}
