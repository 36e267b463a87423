/*
 * Renders a title line above a caller-supplied Android View inside Compose. AndroidView's factory
 * hands back that same instance, and onUpdate gets it typed as T.
 */
package com.rensavik.android.features.debug_settings

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun <T : View> AndroidViewPreview3(
	modifier: Modifier,
	title: String,
	view: T,
	onUpdate: (T) -> Unit
)

{
	Column(
		modifier = Modifier.fillMaxWidth().padding(2.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Text(text = title, modifier = Modifier.padding(8.dp))
		// Only this view gets the caller's modifier; the Column always uses its own full-width,
		// 2.dp padded modifier.
		AndroidView(
			factory = { view },
			modifier = modifier.fillMaxWidth(),
			update = {
				onUpdate(it)
			}
		)
	}
}
