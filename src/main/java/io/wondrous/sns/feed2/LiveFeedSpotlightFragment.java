/*
 * Live-feed fragment for the SPOTLIGHT tab, reported with the "spotlight" screen source and styled
 * with the spotlight theme. Dagger sets mDataSourceFactory through the feed component, and
 * initializeDataSourceFactory later passes it into the view model, so the field must be injected
 * before that call.
 */
package io.wondrous.sns.feed2;

import android.content.Context;

import androidx.annotation.NonNull;

import io.wondrous.sns.data.model.feed.LiveFeedTab;
import io.wondrous.sns.di.SnsInjector;
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSpotlight;

import javax.inject.Inject;

import sns.core.R;

public class LiveFeedSpotlightFragment extends AbsLiveFeedFragment<LiveFeedSpotlightFragment, LiveFeedViewModel> {
    @NonNull
    @Override
    public final SnsInjector<LiveFeedSpotlightFragment> createInjector() {
        return b -> feedComponent().inject(b);
    }

    /**
     * Public because LiveFeedSpotlightFragment_MembersInjector writes it directly; null until
     * injection.
     */
    @Inject
    public SnsDataSourceLiveFeedSpotlight.Factory mDataSourceFactory;

    @Override
    public final void onAttach(@NonNull Context context) {
        initTheme(R.attr.snsLiveFeedSpotlightStyle, R.style.Sns_Feed_Spotlight);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public final LiveFeedTab getFeedType() {
        return LiveFeedTab.SPOTLIGHT;
    }

    @NonNull
    @Override
    public final String getScreenSource() {
        return "spotlight";
    }

    @Override
    public final void initializeDataSourceFactory() {
        viewModel.mDataSourceFactory.setValue(mDataSourceFactory);
    }
}
