/*
 * Receives the result of the revoke-all request started by the view model and, on success or
 * failure alike, first hides the progress indicator through the view model's state, then shows a
 * short toast or an error.
 */
package com.rensavik.android.features.manage_private_access.galleries

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

public class RevokeAllAccessObserver public constructor(private val viewModel: ManagePrivateGalleriesViewModel) : DisposableCompletableObserver() {
    public override fun onComplete() {
        viewModel.state.value = ManagePrivateGalleriesViewModel.ViewState.ProgressIndicator(false)
        SimpleDi.toastShort(R.string.all_photo_permission_removed_successfully)
    }

    public override fun onError(throwable: Throwable) {
        viewModel.state.value = ManagePrivateGalleriesViewModel.ViewState.ProgressIndicator(false)
        SimpleDi.showError(throwable)
    }
}
