/*
 * Live-feed fragment for the FOLLOWING_MARQUEE tab, reported under the
 * "favorites_secondary_screen" source and styled with the favorite-feed theme. Dagger fills
 * mDataSourceFactory through the feed component, and initializeDataSourceFactory then hands that
 * factory to the shared view model, so injection has to happen before that call.
 */
package io.wondrous.sns.feed2;

import android.content.Context;

import androidx.annotation.NonNull;

import io.wondrous.sns.data.model.feed.LiveFeedTab;
import io.wondrous.sns.di.SnsInjector;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite2;

import javax.inject.Inject;

import sns.core.R;

public class FavoriteMarqueeMoreFragment extends AbsLiveFeedFragment<FavoriteMarqueeMoreFragment, LiveFeedViewModel> {

    @NonNull
    @Override
    public final SnsInjector<FavoriteMarqueeMoreFragment> createInjector() {
        return b -> feedComponent().inject(b);
    }

    /**
     * Left public and non-final because FavoriteMarqueeMoreFragment_MembersInjector assigns it
     * directly; it is null until injection runs.
     */
    @Inject
    public SnsDataSourceLiveFeedFavorite2.Factory mDataSourceFactory;

    @Override
    public final void onAttach(@NonNull Context context) {
        initTheme(R.attr.snsLiveFeedFavoriteStyle, R.style.Sns_Feed_Favorite);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public final LiveFeedTab getFeedType() {
        return LiveFeedTab.FOLLOWING_MARQUEE;
    }

    @NonNull
    @Override
    public final String getScreenSource() {
        return "favorites_secondary_screen";
    }

    @Override
    public final void initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.setValue(mDataSourceFactory);
    }
}
