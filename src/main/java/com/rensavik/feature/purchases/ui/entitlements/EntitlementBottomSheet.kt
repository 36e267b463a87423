/*
 * Shows an entitlement flow inside a bottom sheet, driven by an EntitlementViewModel that owns the
 * back stack and purchase state. Each time the route changes, EntitlementBottomSheet resets the
 * view model and seeds the back stack with either a purchase screen or an activate screen, plus an
 * error dialog if a requirement fails. NavDisplay renders the stack, and error entries appear as
 * dialogs. Purchase state dims the navigation content, drives a status overlay drawn on top, and
 * calls closeAction once it becomes Close. showEntitlementBottomSheet is the Activity entry point
 * that hosts it.
 */
package com.rensavik.feature.purchases.ui.entitlements

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.scene.DialogSceneStrategy
import androidx.navigation3.ui.NavDisplay
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import com.rensavik.commons.ui.ChoiceDialog
import com.rensavik.commons.ui.DialogOption
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.showAsBottomSheet
import com.rensavik.feature.purchases.domain.PurchaseRoute
import com.rensavik.feature.purchases.domain.entitlements.EntitlementError
import com.rensavik.feature.purchases.ui.entitlements.PurchaseScreen.ActivateEntitlement
import com.rensavik.feature.purchases.ui.entitlements.PurchaseScreen.Home
import com.rensavik.feature.purchases.ui.entitlements.PurchaseScreen.PurchaseEntitlement
import com.rensavik.feature.purchases.ui.entitlements.screens.ActivateEntitlementScreen
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreen
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreenState
import kotlinx.coroutines.launch

@Composable
fun EntitlementBottomSheet(
    route: PurchaseRoute,
    closeAction: () -> Unit
) {

    HornetTheme {
        val palette = LocalPalette.current

        val viewModel = hiltViewModel<EntitlementViewModel>()

        val backStack = viewModel.backstack
        val purchaseState by viewModel.purchaseState.collectAsState()

        // Dims the screens so the overlay stands out: fully visible when idle, faint while waiting
        // or failed, and nearly hidden once complete.
        val alpha = when (purchaseState) {
            PurchaseState.Idle,
            PurchaseState.Close -> 1.0f
            PurchaseState.Waiting,
            PurchaseState.Error -> 0.3f
            PurchaseState.Complete -> 0.05f
        }

        // Changes between targets animate over 500 ms, so moving from Idle to Waiting fades the
        // content from 1.0 to 0.3 rather than jumping.
        val alphaAnim by animateFloatAsState(
            targetValue = alpha,
            animationSpec = tween(500)
        )

        // Keyed on route, so this runs on first composition and again whenever a different route
        // is passed in. The steps run in order: reset first, then push screens.
        LaunchedEffect(route) {
            viewModel.entitlementsBridge.entitlementPurchaseOpened(route)

            // Pops back to Home first so that screens from an earlier route do not stay under the
            // new ones.
            viewModel.popTo(Home)
            viewModel.purchaseRoute = route
            // Writes the backing flow directly to clear any Close, Complete or Error state left
            // from an earlier run.
            viewModel._purchaseState.value = PurchaseState.Idle

            // With null entitlements only Home stays on the stack, and Home renders nothing.
            // first() throws on an empty list.
            route.entitlements?.let { types ->
                val first = types.first()
                val availableCount = viewModel.entitlementsBridge.getEntitlementAvailableCount(
                    type = first
                )
                // Goes to the purchase path when none are available or a purchase is forced. For
                // example, a count of 0 opens the purchase screen, while a count of 2 without
                // forcePurchase opens the activate screen.
                if (availableCount == 0 || route.forcePurchase) {
                    val screen = PurchaseEntitlement(
                        state = PurchaseEntitlementScreenState(
                            entitlement = first
                        )
                    )
                    backStack.add(screen)
                    // Launched in the view model's scope rather than this effect's coroutine, so
                    // restarting the effect does not cancel the purchase through this coroutine.
                    viewModel.supervisorScope.launch {
                        viewModel.purchaseEntitlement(screen)
                    }
                } else {
                    // Keeps the remaining entitlements after the first as additional, so a route
                    // with [A, B, C] stores A and [B, C].
                    backStack.add(
                        ActivateEntitlement(
                            entitlement = first,
                            availableCount = availableCount,
                            additional = route.entitlements?.drop(1)
                        )
                    )
                }

                (viewModel.entitlementsBridge.verifyRequirements(first))?.let { entitlementError ->
                    backStack.add(PurchaseScreen.Error(
                        error = entitlementError
                    ))
                }
            }
        }

        // Calls closeAction each time the state changes into Close.
        LaunchedEffect(purchaseState) {
            if (purchaseState is PurchaseState.Close) {
                closeAction()
            }
        }

        // Maps each back stack key type to the content NavDisplay draws for it.
        val entryProvider = entryProvider {
            // Home is an empty base entry that the other screens are pushed above.
            entry<Home> {
            }
            // The list puts the additional entitlements first and the main one last, so A with [B,
            // C] becomes [B, C, A].
            entry<ActivateEntitlement> { activate ->
                ActivateEntitlementScreen(
                    entitlements = (activate.additional.orEmpty() + listOf(activate.entitlement)),
                    availableCount = activate.availableCount
                ) { action ->
                    viewModel.onAction(action)
                }
            }
            entry<PurchaseEntitlement> { purchase ->
                PurchaseEntitlementScreen(purchase.state) { action ->
                    viewModel.onAction(action)
                }
            }
            // The dialog metadata makes DialogSceneStrategy show this entry as a dialog over the
            // entry beneath it instead of replacing that entry.
            entry<PurchaseScreen.Error>(metadata = DialogSceneStrategy.dialog()) { errorScreen ->
                val dialogData = when (errorScreen.error) {
                    // The when must cover every EntitlementError, so adding a new error means
                    // adding its dialog data here.
                    EntitlementError.InvisibleOnGrid -> PurchaseErrorDialogData.InvisibleOnGrid
                }

                // Shared by the button and the dismiss request, so both send the same Dismiss
                // action with this error.
                fun dismiss() {
                    viewModel.onAction(ErrorAction.Dismiss(errorScreen.error))
                }

                ChoiceDialog(
                    Modifier.fillMaxWidth(0.9f),
                    stringResource(dialogData.title),
                    stringResource(dialogData.message),
                    listOf(DialogOption.Default(stringResource(dialogData.dismiss), ::dismiss)),
                    ::dismiss
                )
            }
        }

        // animateContentSize smooths the height change as screens of different sizes swap.
        Box(
            modifier = Modifier
                .animateContentSize()
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Back presses go to viewModel.close() rather than popping the stack. The alpha
            // applies only to the screens, not to the indicator.
            NavDisplay(
                backStack = backStack,
                onBack = { viewModel.close() },
                modifier = Modifier.alpha(alphaAnim),
                entryDecorators = listOf(
                    rememberSaveableStateHolderNavEntryDecorator(),
                    rememberViewModelStoreNavEntryDecorator(),
                ),
                sceneStrategies = listOf(DialogSceneStrategy()),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                entryProvider = entryProvider
            )

            // Declared after NavDisplay, so it is drawn on top of it, centred in the Box.
            PurchaseStatusIndicator(purchaseState = purchaseState)
        }
    }
}

@Composable
fun PurchaseStatusIndicator(modifier: Modifier = Modifier, purchaseState: PurchaseState) {
    // Cross-fades whenever purchaseState changes. It holds a fixed 250 dp height even when it
    // shows nothing.
    AnimatedContent(
        targetState = purchaseState,
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.Center
    ) {
        PurchaseStatusContent(state = it)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun Activity.showEntitlementBottomSheet(route: PurchaseRoute) {
    // showAsBottomSheet supplies the visibility flag and the close callback for the sheet.
    this.showAsBottomSheet { isVisible, closeAction ->
        val visibleState = remember { mutableStateOf(true) }

        LaunchedEffect(isVisible) {
        }

        // Passing closeAction through lets the Close purchase state dismiss the sheet.
        EntitlementBottomSheet(route, closeAction)
    }
}

/**
 * What the status overlay shows: a spinner while a purchase is pending, a check when it
 * completed, a warning when it failed, nothing otherwise.
 */
@Composable
private fun PurchaseStatusContent(state: PurchaseState) {
    // The Box fills the overlay's width so the content sits centred.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        when (state) {
            PurchaseState.Waiting -> androidx.compose.material3.CircularProgressIndicator(
                color = LocalPalette.current.orange01,
            )
            PurchaseState.Complete -> androidx.compose.material3.Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "Purchase complete",
                tint = LocalPalette.current.green01,
                modifier = Modifier.height(72.dp),
            )
            PurchaseState.Error -> androidx.compose.material3.Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = "Purchase failed",
                tint = LocalPalette.current.red01,
                modifier = Modifier.height(72.dp),
            )
            // Idle and Close show nothing, which leaves only the undimmed screens visible.
            PurchaseState.Idle, PurchaseState.Close -> Unit
        }
    }
}
