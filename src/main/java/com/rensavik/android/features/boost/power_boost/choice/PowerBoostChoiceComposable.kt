/*
 * Renders the choice between a regular profile boost and a power boost as two tappable rows, each
 * with an icon, title, subtext and a price string. PowerBoostChoiceComposable reads both prices
 * from state on PowerBoostChoiceViewModel, so the rows recompose when those values change. Each
 * row click first calls into the model's profileBoostController and then writes a click event into
 * model.viewState. Both rows are built by the shared PowerBoostChoiceItemComposable; the power row
 * only adds a gradient outline and uses different resources.
 */
package com.rensavik.android.features.boost.power_boost.choice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.models.net.product.currency.hasBoosts
import com.rensavik.android.models.net.product.currency.isExpired
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun PowerBoostChoiceComposable(modifier: Modifier = Modifier,
                               model: PowerBoostChoiceViewModel = viewModel()) {
    HornetTheme(false) {
        Column(
            modifier = modifier.padding(
                vertical = 8.dp,
                horizontal = 16.dp
            )
        ) {
            // The entitlement is looked up with a safe call, so it is null when
            // SimpleDi.entitlementKernel is null. isExpired and hasBoosts are called on it
            // directly, so they must accept a nullable receiver. The purchase flow opens only when
            // the current grid boost entitlement is expired or has boosts. The view state is set
            // afterwards in every case.
            PowerBoostChoiceItemProfileComposable(
                onClick = {
                    model.profileBoostController.let { controller ->
                        val entitlement = SimpleDi.entitlementKernel?.getNotExpiredEntitlement("grid_boost")
                        // Purchase sheet is opened depending on the current grid boost entitlement
                        if(entitlement.isExpired() || entitlement.hasBoosts) {
                            // router is nullable, so when it is null no purchase is started, but
                            // the view state below is still updated.
                            controller.router?.purchaseEntitlement("grid_boost_choice_regular", null)
                        }
                    }
                    model.viewState.value = PowerBoostChoiceViewModel.ViewState.OnBoostProfileClicked
                },
                price = model.boostProfilePriceState.value
            )
            // Unlike the profile row, this row always hands the click to the controller, with no
            // entitlement check.
            PowerBoostChoiceItemPowerComposable(
                modifier = Modifier.padding(top = 8.dp),
                onClick = {
                    model.profileBoostController.onPowerBoostProfileClicked()
                    model.viewState.value = PowerBoostChoiceViewModel.ViewState.OnPowerBoostClicked
                },
                price = model.powerBoostPriceState.value
            )
            // The spacer is as tall as the navigation bar's bottom inset, so the last row is not
            // drawn under the system bar.
            Spacer(modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
        }
    }
}

/**
 * Price is shown exactly as given, with no formatting. bounceClick comes before padding in the
 * chain, so the 12dp padding is part of the tappable area.
 */
@Composable
internal fun PowerBoostChoiceItemComposable(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtextRes: Int,
    price: String,
    onClick: () -> Unit) {
    HornetTheme(false) {
        // Opening the palette as the receiver is what lets text04 resolve as the subtext color.
        with(LocalPalette.current) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .bounceClick { onClick() }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                )
                // weight(1f) gives the text column all width left over after the icon and price,
                // which keeps the price at the row's end edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(titleRes),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = stringResource(subtextRes),
                        modifier = Modifier.padding(end = 8.dp),
                        fontSize = 13.sp,
                        color = text04,
                    )
                }
                Text(
                    text = price,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

@Composable
internal fun PowerBoostChoiceItemPowerComposable(
    modifier: Modifier = Modifier,
    price: String = "\$XX.XX",
    onClick: () -> Unit = { },
) {
    PowerBoostChoiceItemComposable(
        modifier = modifier.drawBehind {
            // The rectangle is inset 1.5dp and shrunk by 3dp in each dimension, so a 1.5dp stroke,
            // centred on the path, stays inside the row. For example, a 300x64dp row gets a
            // 297x61dp outline at (1.5, 1.5). The gradient runs from top to bottom through the
            // three colors.
            drawRoundRect(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF5737FD),
                        Color(0xFFD23EDF),
                        Color(0xFFF75932)
                    )
                ),
                topLeft = Offset(1.5.dp.toPx(), 1.5.dp.toPx()),
                size = Size(size.width - 3.dp.toPx(), size.height - 3.dp.toPx()),
                cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                style = Stroke(1.5.dp.toPx())
            )
        },
        iconRes = R.drawable.ic_purchase_bolt_gradient,
        titleRes = R.string.power_boost,
        subtextRes = R.string.power_boost_item_subtext,
        price = price,
        onClick = onClick
    )
}

/**
 * This row is the plain variant: a gray bolt icon and no drawn outline. The caller's modifier is
 * passed through unchanged.
 */
@Composable
internal fun PowerBoostChoiceItemProfileComposable(
    modifier: Modifier = Modifier,
    price: String = "\$XX.XX",
    onClick: () -> Unit = { },
) {
    HornetTheme(false) {
        PowerBoostChoiceItemComposable(
            modifier = modifier,
            iconRes = R.drawable.ic_purchase_bolt_gray,
            titleRes = R.string.profile_boost,
            subtextRes = R.string.profile_boost_item_subtext,
            price = price,
            onClick = onClick
        )
    }
}
