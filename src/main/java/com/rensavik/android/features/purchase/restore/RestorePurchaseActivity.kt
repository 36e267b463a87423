/*
 * Shows the purchase-restore screen and restores the user's purchases from the Play Store. When
 * the activity is created, it first checks Google Play services. Only if they are available does
 * it set the Compose content, ask the view model for subscriptions and request the currency
 * purchase history through the helper's Play Store controller. That history is observed on the
 * main thread and processed by the helper. The restored plans and renewal listings are then passed
 * to the view model's product state handler, whose state the screen collects.
 */
package com.rensavik.android.features.purchase.restore

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.feature.google_services.GooglePlayServicesHelper
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber

class RestorePurchaseActivity : BaseActivity() {
    private val viewModel: RestorePurchaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If services are unavailable, no content is set and no restore starts, so the activity
        // stays blank.
        val isAvailable = GooglePlayServicesHelper().checkGooglePlayServicesAvailability(this)
        if (isAvailable) {
            setContent {
                HornetTheme(false) {
                    RestorePurchaseScreen(
                        screenTitle = stringResource(R.string.settings_premium_restore),
                        viewModel = viewModel,
                        onSubscribeCtaTapped = {}
                    )
                }
            }
            // Reading viewModel resolves the lazy viewModels delegate, and this local reference is
            // the one the callback below captures.
            val restoreViewModel = viewModel
            // The empty callback ignores whatever result this request reports.
            restoreViewModel.getSubscriptions {}
            val helper = RestorePurchaseHelper()
            // Pushes the restored Play Store state into the view model once the history is processed
            val onPurchaseHistoryProcessed: (RestorePurchaseHelper) -> Unit = { restored ->
                restoreViewModel.productStateHandler
                    .onPlayStoreDataChanged(
                        restored.playStoreRestoredPremiumPlans,
                        restored.renewListingFirebasePremium,
                        restored.renewListingFirebaseHoney
                    )
            }
            // If the controller is null, the history request is skipped, and nothing is pushed to
            // the product state handler.
            val playstoreServiceController = helper.playstoreServiceController
            if (playstoreServiceController != null) {
                // Errors are only logged. On success, processPurchaseHistory must run before the
                // callback, because the callback reads the helper fields that processing fills in.
                playstoreServiceController
                    .getPurchaseHistory(HornetProduct.Type.CURRENCY)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        { throwable: Throwable ->
                            Timber.e(
                                throwable
                            )
                        },
                        { purchases ->
                            helper.processPurchaseHistory(purchases)
                            onPurchaseHistoryProcessed(helper)
                        })
            }
        }
    }
}

/**
 * With a null viewModel the state is null, so only the toolbar shows. A null onBackClicked makes
 * the back action do nothing, because the callback is invoked through a safe call.
 */
@Composable
fun RestorePurchaseScreen(
    title: String,
    viewModel: RestorePurchaseViewModel?,
    onBackClicked: (() -> Unit)?
) {
    val palette = LocalPalette.current
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(palette.background01),
        topBar = { ToolbarWithLine(title = title, onBackClicked = { onBackClicked?.invoke() }) }
    ) { innerPadding ->
        when (val state = viewModel?.state?.collectAsStateWithLifecycle()?.value) {
            is RestorePurchaseState.Loading -> {
                // The inner padding from the Scaffold keeps the centered spinner clear of the top
                // bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = palette.text03)
                }
            }

            is RestorePurchaseState.AutoRestored -> {

            }

            RestorePurchaseState.SelectMethod -> {

            }

            RestorePurchaseState.WaitingGoogleSync -> {}
            // A null view model or a null state lands here and renders nothing below the toolbar.
            null -> {}
        }
    }
}
