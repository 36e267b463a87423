/*
 * Shows a scrollable list of restorable purchases taken from the view model's products state, one
 * row per transaction. Each row shows a title looked up in idAndTitles by the transaction's
 * internal product id, with the id under it. Tapping a row asks the model to restore only that
 * transaction. The row composable applies HornetTheme itself and stacks its texts in the center.
 */
package com.rensavik.android.features.purchase.restore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.theme.HornetTheme

@Composable
fun RestorePurchaseComposable(modifier: Modifier, model: RestorePurchaseViewModel) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Each row's tap handler reads productsState.value at tap time and passes the element at
        // that row's index, wrapped in a one-item list.
        itemsIndexed(model.productsState.value) { index, transaction ->
            Column {
                RestorePurchaseRow(
                    modifier = Modifier.padding(4.dp)
                        .bounceClick { model.restoreSubscription(listOf(model.productsState.value[index])) }
                        .padding(4.dp),
                    title = model.idAndTitles[transaction.productInternalId],
                    productId = transaction.productInternalId,
                )
                Divider()
            }
        }
    }
}

@PreviewLightDark
@Composable
internal fun RestorePurchaseRow(modifier: Modifier, title: String?, productId: String?) {
    HornetTheme(false) {
        // fillMaxWidth comes before the caller's modifier, so the caller's padding and click are
        // applied within the full row width.
        val rowModifier = Modifier.fillMaxWidth().then(modifier)
        Column(
            modifier = rowModifier,
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each text is drawn only when its value is non-null, so a row with both values null
            // is empty.
            title?.let {
                Text(it, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            }
            productId?.let {
                Text(it, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
