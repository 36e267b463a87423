/*
 * Shows a centered row of three paywall links. Terms of use and privacy policy open their URLs
 * through extensions on the current Context. Restore purchase first sets loading on the shared
 * view model, then asks the presenter's product interactor to restore and observes the result on
 * the main thread. Errors and the no-product callback push a result state, and success only clears
 * loading.
 */
package com.rensavik.android.features.injectable_paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.commons.components.compose.CustomLinkTextComposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

@Preview
@Composable
internal fun InjectablePaywallLinks(
    modifier: Modifier = Modifier,
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so these links
    // share loading and state with anything else on that owner.
    val viewModel: InjectablePaywallViewModel = viewModel()
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
    ) {
        CustomLinkTextComposable(
            textId = R.string.terms_of_use,
            onCLick = { context.openTermsOfUseUrl() },
        )
        // Its modifier is built from the caller's modifier, not a fresh Modifier, so whatever the
        // caller set also applies to this middle link, before its own side padding.
        CustomLinkTextComposable(
            textId = R.string.privacy_policy,
            onCLick = { context.openPrivacyPolicyUrl() },
            modifier = modifier.padding(start = 16.dp, end = 16.dp),
        )
        CustomLinkTextComposable(
            textId = R.string.restore_purchase,
            onCLick = {
                viewModel.setLoading(true)
                val purchasePremiumPresenter = viewModel.purchasePremiumPresenter
                if (purchasePremiumPresenter != null) {
                    // Without a presenter there is nothing to restore against, so that case reports an error below
                    purchasePremiumPresenter.productInteractor
                        .restorePurchases(onNoProductToRestore = {
                            viewModel.updateState(InjectablePaywallViewModel.State.NoProductToRestore, false)
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                viewModel.updateState(InjectablePaywallViewModel.State.ProductRestoreError(it.message), false)
                            },
                            onSuccess = { viewModel.setLoading(false) },
                        )
                } else {
                    // Without a presenter, an error state with a null message is reported, so the
                    // screen still leaves the loading state that was set above.
                    viewModel.updateState(InjectablePaywallViewModel.State.ProductRestoreError(null), false)
                }
            },
        )
    }
}
