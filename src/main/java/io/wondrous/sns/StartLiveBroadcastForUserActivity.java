/*
 * Pass-through screen that turns a user id or a broadcast id from its launching intent into the
 * live broadcast viewer. onCreate reads the extras and inflates the layout, and onResume picks the
 * target each time the screen resumes. startLiveVideoActivity builds the viewer intent with a
 * tracking event and launches it after a short delay posted on the container view.
 */
package io.wondrous.sns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody;
import io.wondrous.sns.data.model.feed.LiveFeedTab;
import io.wondrous.sns.di.Injector;
import io.wondrous.sns.fragment.SnsActivity;
import io.wondrous.sns.tracking.BroadcastViewSourceTrackingKt;

import javax.inject.Inject;

import sns.core.R;

public class StartLiveBroadcastForUserActivity extends SnsActivity {

    @Inject
    public SnsAppSpecifics mAppSpecifics;
    @Inject
    public VideoRepository mVideoRepository;

    @Nullable
    public String mParseBroadcastId;
    @Nullable
    public String mParseUserId;
    @Nullable
    public String mSource;
    public View mView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Injector.get(this).inject(this);

        Intent intent = getIntent();
        // Any of these extras may be absent, and the field is then null, which makes onResume fall
        // through to its next branch.
        mParseBroadcastId = intent.getStringExtra("parse_broadcast_id");
        mParseUserId = intent.getStringExtra("parse_user_id");
        mSource = intent.getStringExtra("source");

        setContentView(R.layout.sns_activity_start_live_broadcast_for_user);
        mView = findViewById(R.id.broadcastContainer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A user id wins over a broadcast id when both are present. For a user, it asks the
        // repository for that user's active broadcasts and opens the first one. An empty result or
        // an error opens nothing and leaves this screen showing.
        if (mParseUserId != null) {
            mCompositeDisposable.addAll(mVideoRepository.getActiveBroadcastByUser(mParseUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(videos -> !videos.isEmpty())
                    .map(videos -> videos.get(0).getObjectId())
                    .subscribe(this::startLiveVideoActivity, throwable -> { }));
        } else if (mParseBroadcastId != null) {
            startLiveVideoActivity(mParseBroadcastId);
        } else {
            // Go to live tab if no parameters are passed through
            mAppSpecifics.navigateToLiveTab(this, LiveFeedTab.TRENDING);
        }
    }

    /**
     * Attaches a view-broadcast tracking event built from the id and the source. It then copies
     * every extra of the launching intent on top, so any launching extra with the same key
     * replaces the builder's value.
     */
    public final void startLiveVideoActivity(@NonNull final String id) {
        SnsEventLiveViewBroadcastBody.BroadcastInfo broadcastInfo = new SnsEventLiveViewBroadcastBody.BroadcastInfo(id);
        SnsEventLiveViewBroadcastBody.DetailedSourceInfo sourceInfo = BroadcastViewSourceTrackingKt.createBroadcastDetailedSourceInfo(mSource);
        SnsEventLiveViewBroadcast eventInfo = new SnsEventLiveViewBroadcast(broadcastInfo, sourceInfo);

        LiveBroadcastIntentBuilder builder = new LiveBroadcastIntentBuilder(this, mAppSpecifics);
        builder.broadcast(id);
        builder.source(mSource);
        builder.intent.putExtra("broadcast_view_event_info", eventInfo);
        Intent intent = builder.create();
        if (getIntent() != null) {
            intent.putExtras(getIntent());
        }

        // Skip the activity transition animation
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Delay the launch of the broadcast activity
        mView.postDelayed(() -> startActivity(intent), 500);
    }
}
