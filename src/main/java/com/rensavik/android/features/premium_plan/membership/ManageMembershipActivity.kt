/*
 * Shows a membership-management screen and fills its view model's plan, expiry date and price. The
 * activity hosts the Compose screen, then reads the current membership state once in onCreate.
 * Plan name and formatted expiry are written straight into view-model state. For memberships not
 * from the Apple store, the price comes from configurePrice, given either the membership's own
 * product id or the first Play Store subscription history entry.
 */
package com.rensavik.android.features.premium_plan.membership

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.themeadapter.material.MdcTheme
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.features.purchase.restore.RestorePurchaseHelper
import com.rensavik.android.features.purchase.restore.ToolbarWithLine
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.feature.purchases.HornetProduct
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ManageMembershipActivity : BaseActivity() {

    /**
     * viewModels() scopes one instance to this activity, so the composable and the setup below
     * share the same state.
     */
    private val viewModel: ManageMembershipViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MdcTheme {
                ManageMembershipScreen(
                    viewModel = viewModel,
                    backAction = { finish() }
                )
            }
        }

        // A null membership leaves plan, date and price untouched.
        viewModel.membershipState.value?.let { membershipModel ->
            debug("plan> ${membershipModel.toPrettyJson}", viewModel)

            // A missing plan level is written as an empty string.
            viewModel.planState.value = membershipModel.planLevel?.name ?: ""
            viewModel.dateState.value = membershipModel.expiresAtFormatted
            if (!membershipModel.isAppleStore) { //purchased outside the apple store
                val productId = membershipModel.productId
                // Ids containing "_tier_" go to configurePrice as they are; any other id needs the
                // asynchronous history lookup.
                if (productId.contains("_tier_")) {
                    viewModel.configurePrice(productId)
                } else {
                    // the price is taken from the subscription purchase history
                    val restorePurchaseHelper = RestorePurchaseHelper()
                    // If either call returns null, the lookup is skipped. Results are observed on
                    // the main thread because they write view-model state. An empty history sets
                    // no price.
                    restorePurchaseHelper.playstoreServiceController
                        ?.getPurchaseHistory(HornetProduct.Type.SUBSCRIPTION)
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribeBy(
                            { },
                            { purchaseHistory ->
                                purchaseHistory.firstOrNull()?.let {
                                    viewModel.configurePrice(it.productId)
                                }
                            }
                        )
                }
            }
        }

    }

}

@Preview
@Composable
fun ManageMembershipScreen(viewModel: ManageMembershipViewModel?, backAction: (() -> Unit)?) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(modifier = Modifier.fillMaxSize()) {
            ToolbarWithLine(stringResource(R.string.my_membership), { backAction?.invoke() })
            // With a null view model, as in the preview, only the toolbar is drawn.
            if (viewModel != null) ManageMembershipComposable(Modifier, viewModel)
        }
    }
}
