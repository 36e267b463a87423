/*
 * Renders a Compose purchase screen for one entitlement. PurchaseEntitlementScreen wraps Content,
 * which passes the state's products to ProductList and turns a chosen product id into an action
 * sent to onAction. ProductList picks a view from the list: a spinner for null, radio options
 * built by ProductOption for several products, an automatic selection for a single product, or a
 * not-found text for an empty list. The selected id and the button label live in remembered state
 * that ProductList hands to ButtonBar on each recomposition.
 */
package com.rensavik.feature.purchases.ui.entitlements.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.base.widgets.TextSmall
import com.rensavik.commons.base.widgets.TextSmallBold
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.purchases.R
import com.rensavik.feature.purchases.domain.Purchasable
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.EntitlementAction
import com.rensavik.feature.purchases.ui.entitlements.PurchaseAction
import com.rensavik.feature.purchases.ui.entitlements.getAction

@Composable
fun ProductList(
	modifier: Modifier = Modifier,
	list: List<Purchasable>?,
	entitlement: EntitlementType,
	onPurchase: (String) -> Unit,
) {
	HornetTheme(false) {
		val palette = LocalPalette.current
		Surface(
			content = {
				Column(
					modifier = modifier
						.fillMaxWidth()
						// Do a proper wrap content with limits
						.heightIn(min = 80.dp, max = 500.dp)
						.animateContentSize(animationSpec = tween()),
					horizontalAlignment = Alignment.CenterHorizontally,
					verticalArrangement = Arrangement.spacedBy(8.dp),
				) {
					// The selected IAP (ID), will be used to launch the purchase later on
					val selectedProduct: MutableState<String?> = remember { mutableStateOf(null) }
					// The text shown in the button, from not enough info, to the price of the IAP
					val buttonText = remember { mutableStateOf("") }
					when {
						// While list is null, the button stays disabled because buttonText starts
						// empty and nothing is selected yet.
						list == null     -> CircularProgressIndicator(
							modifier = Modifier.size(50.dp),
							color = colorResource(id = R.color.flat_orange_02),
						)

						// Several products: buttonText is written during composition on every pass
						// with the generic buy label, but nothing is preselected, so the button
						// stays disabled until an option is tapped.
						list.size > 1    -> {
							buttonText.value = stringResource(id = R.string.settings_premium_premium_buy)
							Column(
								modifier = Modifier
									.selectableGroup()
									.heightIn(max = 270.dp)
									.padding(
										horizontal = 0.dp,
										vertical = 8.dp,
									)
									.verticalScroll(rememberScrollState()),
								verticalArrangement = Arrangement.Top,
								horizontalAlignment = Alignment.Start,
							) {
								// Each onSelect lambda is remembered per purchasable, so the same
								// lambda is reused across recompositions. Selection compares ids,
								// so if two products share an id, both rows show as selected.
								for (purchasable in list) {
									ProductOption(
										modifier = null,
										onSelect = remember(purchasable) { { selectedProduct.value = purchasable.id } },
										selected = selectedProduct.value == purchasable.id,
										purchasable = purchasable,
									)
								}
							}
						}

						// A single product is selected at once, with no radio list shown. The
						// button label is the entitlement's purchase string, with the product's
						// price passed as the format argument.
						list.size == 1   -> {
							val purchasable = list.first()
							selectedProduct.value = purchasable.id
							buttonText.value = stringResource(entitlement.getAction().purchase, purchasable.price)
						}

						else             -> TextNoPadding(stringResource(R.string.feature_product_error_not_found))
					}
					// The box only centres the button; the constraints it measures are not read.
					BoxWithConstraints(
						modifier = Modifier.fillMaxWidth(),
						contentAlignment = Alignment.Center,
						propagateMinConstraints = false,
					) {
						// If nothing is selected, the labelled return leaves the lambda early, so
						// the outer onPurchase never receives null.
						ButtonBar(
							onPurchase = { onPurchase.invoke(selectedProduct.value ?: return@ButtonBar) },
							selectedProduct = selectedProduct.value,
							buttonText = buttonText.value,
						)
					}
				}
			},
		)
	}
}

@Composable
fun PurchaseEntitlementScreen(
	state: PurchaseEntitlementScreenState,
	onAction: (EntitlementAction) -> Unit,
) {
	HornetTheme(false) {
		Surface {
			Content(state, onAction = onAction)
		}
	}
}

/**
 * Draws one selectable product row with a radio-button role, so a tap anywhere on the row calls
 * onSelect. The ripple is unbounded and uses the palette's orange01 colour at 30% alpha.
 */
@Composable
fun ProductOption(
	modifier: Modifier?,
	purchasable: Purchasable,
	selected: Boolean,
	onSelect: () -> Unit,
) {
	HornetTheme(false) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.selectable(
					selected = selected,
					onClick = onSelect,
					role = Role.RadioButton,
					indication = ripple(bounded = false, color = LocalPalette.current.orange01.copy(alpha = 0.3f)),
					interactionSource = remember { MutableInteractionSource() },
				)
				.padding(horizontal = 8.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The RadioButton has its own onClick set to the same onSelect, so tapping the circle
			// directly also selects the product.
			RadioButton(
				selected = selected,
				onClick = onSelect,
			)
			Column(
				modifier = Modifier.padding(all = 8.dp),
				verticalArrangement = Arrangement.Top,
			) {
				// The price is shown in bold above the product name.
				TextSmallBold(
					text = purchasable.price,
				)
				TextSmall(
					text = purchasable.name,
				)
			}
		}
	}
}

/** The purchase button: enabled once a product is chosen and its label is known. */
@Composable
private fun ButtonBar(
	onPurchase: () -> Unit,
	selectedProduct: String?,
	buttonText: String,
) {
	// The button takes 80% of the available width. It is disabled until both a selection exists
	// and the label is non-blank.
	HornetButtonCompose(
		modifier = Modifier
			.fillMaxWidth(0.8f)
			.padding(vertical = 8.dp),
		function = onPurchase,
		isEnabled = selectedProduct != null && buttonText.isNotBlank(),
		text = buttonText,
	)
}

/** The product list of the screen's entitlement; buying one reports PurchaseAction.Purchase. */
@Composable
private fun Content(
	state: PurchaseEntitlementScreenState,
	onAction: (EntitlementAction) -> Unit,
) {
	// The current products value is read at each composition, so a null value shows the spinner,
	// and the call uses ProductList's default modifier.
	ProductList(
		list = state.products.value,
		entitlement = state.entitlement,
		onPurchase = { productId -> onAction(PurchaseAction.Purchase(state.entitlement, productId)) },
	)
}
