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

@Composable
public fun ColumnScope.AndroidViewPreviewContent(
  title: String,
  modifier: Modifier,
  view: View,
  onUpdate: Function1<View, Unit>
) {
  // The caller's modifier applies only to the AndroidView. The Column always fills the width with
  // 2.dp padding.
  return Column(modifier = Modifier.fillMaxWidth().padding(2.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,) {
    Text(text = title, modifier = Modifier.padding(8.dp))
    // Keyed on the view, the factory is rebuilt only when a different View is passed, not on every
    // recomposition.
    val factory = remember(view) { AndroidViewPreviewFactory(view) }
    AndroidView(factory = factory, modifier = modifier.fillMaxWidth(), update =
        AndroidViewUpdateAdapter(onUpdate))
  }
}
