/*
 * Composable card content for the debug screen: a titled column that hosts a classic Android View
 * through AndroidView. The view reaches Compose through a factory remembered per view instance.
 * onUpdate is forwarded through Page0PreviewViewUpdate, which AndroidView runs after creation and
 * on recomposition.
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

class Page0PreviewCardContent(private val title: String,
                              private val modifier: Modifier,
                              private val view: View,
                              private val onUpdate: (View) -> Unit) : @Composable ColumnScope.() -> Unit {

    /**
     * The ColumnScope receiver is unused; layout comes from the nested Column.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            Text(title, modifier = Modifier.padding(8.dp))
            // Keyed on view, so a new factory is made only when a different View instance is
            // passed.
            val factory = remember(view) { Page0PreviewViewFactory(view) }
            AndroidView(factory = factory,
                    modifier = modifier.fillMaxWidth(),
                    update = Page0PreviewViewUpdate(onUpdate))
        }
    }
}
