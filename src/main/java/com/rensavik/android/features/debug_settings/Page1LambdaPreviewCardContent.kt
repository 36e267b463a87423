/*
 * Renders a debug preview card: a padded title above an existing View embedded with AndroidView.
 * The factory is remembered per view instance and hands back that same view.
 * Page1LambdaPreviewViewUpdate relays each update pass to onUpdate.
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

class Page1LambdaPreviewCardContent(private val title: String,
                                    private val modifier: Modifier,
                                    private val view: View,
                                    private val onUpdate: (View) -> Unit) : @Composable ColumnScope.() -> Unit {

    /**
     * Receiver scope is ignored; the card builds its own Column instead of adding to the caller's.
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

            // Recreated only when view changes; since it returns that very instance, the view must
            // not already have a parent.
            val factory = remember(view) { Page1LambdaPreviewViewFactory(view) }
            AndroidView(
                    factory = factory,
                    modifier = modifier.fillMaxWidth(),
                    update = Page1LambdaPreviewViewUpdate(onUpdate)
            )
        }
    }
}
