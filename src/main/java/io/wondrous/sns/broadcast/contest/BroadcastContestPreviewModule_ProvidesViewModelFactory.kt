/*
 * Supplies the contest preview view model to dependency injection through the static method, which
 * asks a ViewModelProvider scoped to the given fragment for it, using the typed factory to build
 * it.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.Dates
import com.selvetor.di.viewmodel.TypedViewModelFactory
import dagger.internal.Factory

class BroadcastContestPreviewModule_ProvidesViewModelFactory : Factory<BroadcastContestPreviewViewModel> {

    companion object {
        @JvmStatic
        fun providesViewModel(
            fragment: Fragment,
            factory: TypedViewModelFactory<BroadcastContestPreviewViewModel>
        ): BroadcastContestPreviewViewModel {
            // Because the provider is scoped to the fragment, repeated calls for the same fragment
            // return the same instance.
            val viewModel = ViewModelProvider(fragment, factory).get(BroadcastContestPreviewViewModel::class.java)
            Dates.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }

    // The view model is only created through providesViewModel
    override fun get(): BroadcastContestPreviewViewModel = throw UnsupportedOperationException()
}
