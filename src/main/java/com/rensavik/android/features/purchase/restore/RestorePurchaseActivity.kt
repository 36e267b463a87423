package com.rensavik.android.features.purchase.restore

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.feature.google_services.GooglePlayServicesHelper
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.commons.ui.theme.HornetTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber

class RestorePurchaseActivity : BaseActivity() {
    private val viewModel: RestorePurchaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When Play Services is unavailable, no content is set and no purchase history is
        // requested.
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
            val restoreViewModel = viewModel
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
            // Purchase history is only fetched when the helper has a controller; otherwise the
            // screen shows without Play Store data.
            val playstoreServiceController = helper.playstoreServiceController
            if (playstoreServiceController != null) {
                // Results are observed on the main thread before they reach the view model; errors
                // are only logged.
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
                            // Runs after processPurchaseHistory so the helper's restored plans and
                            // listings are already filled in.
                            onPurchaseHistoryProcessed(helper)
                        })
            }
        }
    }
}
