/*
 * Builds the content of a debug preview card, placing a title above a pre-made View hosted by
 * AndroidView. Page1PreviewViewFactory supplies that view, and Page1PreviewViewUpdate routes
 * AndroidView's update calls to onUpdate.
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

class Page1PreviewCardContent(private val title: String,
                              private val modifier: Modifier,
                              private val view: View,
                              private val onUpdate: (View) -> Unit) : @Composable ColumnScope.() -> Unit {

    /**
     * The ColumnScope argument is unused; the nested Column controls layout.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {

        Column(modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Text(title, modifier = Modifier.padding(8.dp))

            // Remember keyed on view keeps one factory per View instance, so recomposition with
            // the same view reuses it.
            val factory = remember(view) { Page1PreviewViewFactory(view) }
            // Only the AndroidView receives the caller's modifier, widened to full width.
            AndroidView(
                    factory = factory,
                    modifier = modifier.fillMaxWidth(),
                    update = Page1PreviewViewUpdate(onUpdate)
            )
        }
    }
}
