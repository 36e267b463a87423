/*
 * Stores a view, title, modifier and update callback in a plain class and renders them through
 * Content(), using the same layout as the function variants. Content is composable, so it can only
 * be called from inside a composition.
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

class AndroidViewPreview7<T : View>(
	private val modifier: Modifier,
	private val title: String,
	private val view: T,
	private val onUpdate: (T) -> Unit
)

{
	@Composable
	fun Content() {
		Column(
			modifier = Modifier.fillMaxWidth().padding(2.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Text(text = title, modifier = Modifier.padding(8.dp))
			// The stored view is returned by factory unchanged, and onUpdate runs on each update
			// pass with it typed as T.
			AndroidView(
				factory = { view },
				modifier = modifier.fillMaxWidth(),
				update = {
					onUpdate(it)
				}
			)
		}
	}
}
