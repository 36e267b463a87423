/*
 * Handles broadcast notification intents by ending the session they name. onReceive injects the
 * dependencies and reads the broadcasting flag before handing the intent to the superclass.
 */
package io.wondrous.sns;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.broadcast.BroadcastNotificationReceiver;
import com.meetme.util.Strings;

import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.data.rx.SingleSubscriber;
import io.wondrous.sns.di.Injector;

import javax.inject.Inject;

public class LiveNotificationReceiver extends BroadcastNotificationReceiver {

    @Inject
    public SnsAppSpecifics mAppSpecifics;

    @Inject
    public VideoRepository mVideoRepository;

    @Inject
    public RxTransformer mRxTransformer;

    public boolean isBroadcaster = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Injector.get(context).inject(this);
        // Defaults to false when the extra is absent, which selects the viewer path below.
        isBroadcaster = intent.getBooleanExtra("com.meetme.broadcast.BroadcastVideoReceiver.IS_BROADCASTING", false);
        super.onReceive(context, intent);
    }

    @Override
    public final void onReceivedMessage(int type, @Nullable String sessionId, @NonNull Context context) {
        // A null or empty session id is ignored, and only message types 1 and 3 end a session.
        // Broadcasters end it through endBroadcast; viewers end it through endViewingBroadcast
        // with the reason viewer_end.
        if (!Strings.isEmpty(sessionId)) {
            switch (type) {
                case 1:
                case 3: {
                    (isBroadcaster
                        ? mVideoRepository.endBroadcast(sessionId)
                        : mVideoRepository.endViewingBroadcast(sessionId, "viewer_end"))
                        .compose(mRxTransformer.composeSingleSchedulers())
                        .subscribe(SingleSubscriber.stub());
                    break;
                }
            }
        }
    }
}
