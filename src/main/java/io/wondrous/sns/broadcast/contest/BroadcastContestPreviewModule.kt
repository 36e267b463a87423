/*
 * Binds the preview fragment's arguments, theme and view models for its subcomponent. Every value
 * is read from the arguments that createInstance wrote, so the keys must stay in step. The display
 * mode binding feeds the theme binding. The preview view model is scoped to the fragment, while
 * the broadcast view model is shared across the activity.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.selvetor.di.viewmodel.TypedViewModelFactory
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.data.contests.SnsContestUserType
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import sns.core.R
import dagger.Module
import dagger.Provides

@Module
@Suppress("UNUSED_PARAMETER")
internal object BroadcastContestPreviewModule {

    /**
     * requireArguments throws when the fragment has no arguments, and the cast fails when the key
     * is absent.
     */
    @Provides
    @JvmStatic
    internal fun providesDisplayMode(fragment: Fragment): DisplayMode {
        return fragment.requireArguments().getSerializable("args:displayMode") as DisplayMode
    }

    @Provides
    @JvmStatic
    internal fun providesTheme(mode: DisplayMode): SnsTheme {
        return when (mode) {
            DisplayMode.NORMAL -> SnsFeatureTheme(R.attr.snsContestTheme, R.style.Sns_Contest)
            DisplayMode.COMPACT -> SnsFeatureTheme(R.attr.snsContestCompactTheme, R.style.Sns_Contest_Compact)
        }
    }

    @Provides
    @JvmStatic
    internal fun providesUserId(fragment: Fragment): String {
        // A missing user id fails here with a null-pointer exception instead of passing null on.
        return fragment.requireArguments().getString("args:userId")!!
    }

    @Provides
    internal fun providesViewModel(
        fragment: Fragment,
        factory: TypedViewModelFactory<BroadcastContestPreviewViewModel>
    ): BroadcastContestPreviewViewModel {
        // The view model is held by the fragment's own store, so repeated provides return the same
        // instance while the fragment lives.
        return fragment.viewModels<BroadcastContestPreviewViewModel> { factory }.value
    }

    @Provides
    internal fun providesBroadcastViewModel(
        fragment: Fragment,
        factory: TypedViewModelFactory<BroadcastViewModel>
    ): BroadcastViewModel {
        // Keyed on the activity, so every fragment in the activity gets the same
        // BroadcastViewModel.
        return ViewModelProvider(fragment.requireActivity(), factory).get(BroadcastViewModel::class.java)
    }

    @Provides
    @JvmStatic
    internal fun providesContestUserType(fragment: Fragment): SnsContestUserType {
        return fragment.requireArguments().getSerializable("args:contestUserType") as SnsContestUserType
    }

    @Provides
    @JvmStatic
    internal fun providesIsBannerClickedByViewer(fragment: Fragment): Boolean {
        // getBoolean yields false when the key is absent.
        return fragment.requireArguments().getBoolean("args:isBannerClickedByViewer")
    }
}
