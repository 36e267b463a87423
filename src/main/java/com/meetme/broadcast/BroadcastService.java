package com.meetme.broadcast;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.broadcast.event.ChannelRequestedEvent;
import com.meetme.broadcast.event.VideoEvents;
import com.meetme.broadcast.service.JoinOptions;
import com.meetme.broadcast.service.StreamBackgroundManager;
import com.meetme.broadcast.service.StreamingViewModel;
import com.meetme.broadcast.util.Region;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.internal.EncryptionConfig;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.wondrous.sns.data.model.VideoMetadata;
import io.wondrous.sns.data.model.VideoMetadataKt;

/**
 * Holds the video engine for the live screens. Screens bind to it (with the Agora app id and
 * regions as extras), join and leave channels through its {@link StreamingViewModel}, and hand it
 * a {@link StreamBackgroundManager} while the app is in the background, so that the stream keeps
 * running as a foreground service.
 */
public class BroadcastService extends Service {

    public static final int NOTIF_ID = 0x6d6d6276;

    public static final String EXTRA_APP_ID = "agoraAppId";
    public static final String EXTRA_REGIONS = "agoraRegions";

    public static final String ACTION_MESSAGE = "com.meetme.broadcast.BroadcastVideoReceiver.MESSAGE";
    public static final String EXTRA_MESSAGE_TYPE = "com.meetme.broadcast.BroadcastVideoReceiver.MESSAGE_TYPE";
    public static final String EXTRA_CHANNEL_NAME = "com.meetme.broadcast.BroadcastVideoReceiver.CHANNEL_NAME";

    /** Fans the engine's callbacks out to every registered listener. */
    public final CompositeAgoraEventListeners mListeners = new CompositeAgoraEventListeners();

    public VideoStreamer mStreamer;

    public StreamingViewModel mViewModel;

    private final BroadcastBinder mBinder = new BroadcastBinder();

    @Nullable
    private StreamBackgroundManager mBackgroundManager;

    /** Set once the service is destroyed; a screen that resumes checks it to tell a running stream from a finished one. */
    public volatile boolean mIsDestroyed;

    @NonNull
    private Disposable mPreemptiveJoin = Disposables.disposed();

    /**
     * A broadcast for {@link BroadcastNotificationReceiver} carrying the message {@code type}
     * (for example 1 to end the stream).
     */
    @NonNull
    public static Intent createMessageIntent(int type) {
        return new Intent(ACTION_MESSAGE).putExtra(EXTRA_MESSAGE_TYPE, type);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ensureStreamer(intent);
        return mBinder;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        ensureStreamer(intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        mPreemptiveJoin.dispose();
        if (mBackgroundManager != null) {
            mBackgroundManager.dispose();
            mBackgroundManager = null;
        }
        if (mViewModel != null) {
            mViewModel.clear();
            mViewModel.getEventsSource().dispose();
        }
        if (mStreamer != null) {
            mStreamer.leaveChannel(true);
        }
        super.onDestroy();
    }

    /** Creates the engine and its view model on the first bind or start. */
    private void ensureStreamer(@Nullable Intent intent) {
        if (mStreamer != null) {
            return;
        }
        String appId = intent != null ? intent.getStringExtra(EXTRA_APP_ID) : null;
        int regionBits = intent != null ? intent.getIntExtra(EXTRA_REGIONS, 0) : 0;
        mStreamer = new VideoStreamer(this, mListeners, appId != null ? appId : "", Region.valuesOf(regionBits));
        mViewModel = new StreamingViewModel(this, new VideoEvents(this, BroadcastUtils.DEBUG), BroadcastUtils.DEBUG);
        if (mStreamer.mEngineError != null) {
            mViewModel.getEngineCreationError().postValue(mStreamer.mEngineError);
        }
    }

    @NonNull
    public StreamingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public VideoStreamer getStreamer() {
        return mStreamer;
    }

    /**
     * Joins the channel of {@code options} (leaving the current one, as the engine does) and
     * emits the request once the engine accepted it; the join itself is reported later as a
     * {@link com.meetme.broadcast.event.JoinChannelEvent}.
     */
    @NonNull
    public Single<ChannelRequestedEvent> joinChannel(@NonNull JoinOptions options) {
        return Single.fromCallable(() -> {
            RtcEngine engine = mStreamer.mEngine;
            if (engine == null) {
                throw new IllegalStateException("Video engine is not available", mStreamer.mEngineError);
            }
            boolean encrypted = options.getSharedSecret() != null;
            if (encrypted) {
                EncryptionConfig config = new EncryptionConfig();
                config.encryptionKey = options.getSharedSecret();
                engine.enableEncryption(true, config);
            } else {
                engine.enableEncryption(false, new EncryptionConfig());
            }
            int result = engine.joinChannel(options.getJoinToken(), options.getChannel(), "", options.getUid());
            if (result < 0) {
                throw new IllegalStateException("Joining channel " + options.getChannel() + " failed with code " + result);
            }
            mStreamer.mCurrentChannel = options.getChannel();
            // a broadcaster who joined his channel is on the air (VideoStreamer.isLiveBroadcasting)
            if (mStreamer.mIsLiveBroadcaster) mStreamer.mIsLiveBroadcasting = true;
            return new ChannelRequestedEvent(options.getChannel(), options.getUid(), encrypted);
        });
    }

    /**
     * Starts joining the channel of the picked broadcast as a viewer before its screen opens, so
     * that its first frames are ready when the screen shows; a join still pending for an earlier
     * pick is dropped.
     */
    public void preemptNavigateTo(@NonNull VideoMetadata video) {
        if (mViewModel == null) {
            return;
        }
        String channel = VideoMetadataKt.getHostBroadcastId(video);
        mPreemptiveJoin.dispose();
        mPreemptiveJoin = mViewModel.joinIfNeeded(channel, false)
                .subscribe(
                        request -> { },
                        error -> android.util.Log.w("BroadcastService", "Preemptive join of " + channel + " failed", error));
    }

    public void renewToken(@NonNull String token) {
        RtcEngine engine = mStreamer.mEngine;
        if (engine != null) {
            engine.renewToken(token);
        }
    }

    public void leaveChannel() {
        mStreamer.leaveChannel(false);
    }

    public void enableAudioVolumeIndication(int interval, int smooth) {
        mStreamer.enableAudioVolumeIndication(interval, smooth, false);
    }

    public void disableAudioVolumeIndication() {
        mStreamer.enableAudioVolumeIndication(0, 3, false);
    }

    /**
     * The app went to the background: the service goes to the foreground with the manager's
     * notification, and the manager switches the stream's source.
     */
    public void onStreamEnteredBackground(@NonNull StreamBackgroundManager manager) {
        if (mBackgroundManager != null && mBackgroundManager != manager) {
            mBackgroundManager.dispose();
        }
        mBackgroundManager = manager;
        startForeground(NOTIF_ID, manager.createForegroundNotification(this));
        manager.onEnteredBackground(mStreamer);
    }

    /**
     * The app is visible again: the manager restores the stream and the service leaves the
     * foreground.
     */
    public void onStreamEnteredForeground(@NonNull StreamBackgroundManager manager) {
        manager.onEnteredForeground(mStreamer);
        manager.dispose();
        if (mBackgroundManager == manager) {
            mBackgroundManager = null;
        }
        stopForeground(true);
    }

    public class BroadcastBinder extends Binder {
        @NonNull
        public BroadcastService getOuterService() {
            return BroadcastService.this;
        }

        @NonNull
        public BroadcastService getBroadcastService() {
            return BroadcastService.this;
        }
    }
}
