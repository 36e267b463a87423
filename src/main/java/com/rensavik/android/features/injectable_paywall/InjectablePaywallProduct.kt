/*
 * Draws one product as a tappable card on the injectable paywall, with a header strip added above
 * plans whose subscription runs 12 months. The public composable reads the subscription off the
 * product, gets the screen's view model and compares product ids to decide whether this card is
 * selected. That flag drives the header colours, the crown icon and the card border. Taps are
 * passed to the view model's onProductClicked with this product, and the private ProductContainer
 * fills the card with the product's data.
 */
package com.rensavik.android.features.injectable_paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R

@Composable
fun InjectablePaywallProduct(
    modifier: Modifier = Modifier,
    product: InjectableProduct,
) {

    // The subscription read here drives the 12-month header check, the card shape and the selected
    // flag.
    val sku = product.subscription

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so every card
    // under the same owner shares one view model and one selected id.
    val viewModel: InjectablePaywallViewModel = viewModel()

    // Selection is decided by id equality alone: a card is selected when its subscription's
    // productId equals the view model's selected id, and no card is when that id matches none of
    // them.
    val isSelected = sku.productId == viewModel.selectedProductId.value

    // Remembered so the same source, and the press ripple it tracks, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on viewModel and product, so the click lambda is rebuilt only when one of them changes
    // rather than on every recomposition.
    val onClick = remember(viewModel, product) {
        {
            viewModel.onProductClicked(product)
        }
    }

    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The yearly subscription gets a "Most popular" header above its card
        if (sku.extensionInMonths == 12) {
            // The selected and unselected states swap the header's palette: a primary background
            // with a white crown and white text, or gray with a black crown and black text.
            val backgroundColor = colorResource(
                if (isSelected) R.color.primary else R.color.most_popular_gray
            )
            val iconPainter = painterResource(
                if (isSelected)
                    R.drawable.product_premium_crown_white
                else
                    R.drawable.product_premium_crown_black
            )
            val textTint = colorResource(
                if (isSelected) R.color.white else R.color.black
            )
            // Only the top corners are rounded, so the header's flat bottom meets the card's
            // squared top below it.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .background(
                        backgroundColor
                    )
                    .padding(2.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            backgroundColor
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 8dp end padding is taken inside the 16dp size, so the crown is drawn in
                    // an 8dp by 16dp area with Fit, and the rest is a gap before the text.
                    Image(
                        modifier = Modifier
                            .size(16.dp)
                            .padding(end = 8.dp),
                        painter = iconPainter,
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = "Most popular",
                        color = textTint,
                        fontSize = 10.sp
                    )
                }
            }
        }

        val cornerRadius = 8.dp

        // A 12-month card squares its top corners to join the header above it, while every other
        // card is rounded 8dp at all four corners.
        val shape = if (sku.extensionInMonths == 12) {
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomStart = cornerRadius,
                bottomEnd = cornerRadius
            )
        } else {
            RoundedCornerShape(cornerRadius)
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(shape)
                .background(colorResource(R.color.white), shape = shape)
                .border(if (isSelected) 4.dp else 0.dp, colorResource(if (isSelected) R.color.primary else R.color.white), shape)
        ) {
            ProductContainer(product)
        }
    }
}

/**
 * The card's content: the plan's length in months, its title and its price (per month for
 * subscriptions, once the store's details are known).
 */
@Composable
private fun ProductContainer(product: InjectableProduct) {
    val sku = product.subscription
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp, horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The plan length is shown as a bare number, for example 12 for a yearly plan, with the
        // title below it.
        Text(
            text = sku.extensionInMonths.toString(),
            color = colorResource(R.color.black),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Text(text = sku.title, color = colorResource(R.color.black), fontSize = 13.sp)
        // The price line is left out whenever getFormattedPrice returns null, and the title then
        // ends the card.
        sku.getFormattedPrice(true)?.let {
            Text(text = it, modifier = Modifier.padding(top = 8.dp), color = colorResource(R.color.black), fontSize = 13.sp)
        }
    }
}
