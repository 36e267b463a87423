/*
 * Shows the Sourcepoint GDPR consent UI over the activity's content view. Each public call builds
 * a new GDPRConsentLib whose callbacks add the consent message view full-screen when it is ready
 * and remove it when it finishes. Consent results go to GDPRConsentInteractor, while readiness and
 * errors go to an optional listener. showPrivacyManager opens the privacy manager;
 * runPrivacyNotice runs the notice flow with no listener.
 */
package com.rensavik.android.features.gdpr_consent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.commons.GDPRConsentInteractor;
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib;
import com.sourcepoint.gdpr_cmplibrary.NativeMessage;
import com.sourcepoint.gdpr_cmplibrary.NativeMessageAttrs;

public class GDPRConsentHelper {

    private static final String TAG = "i-cx MainActivity";

    private Activity activity;
    private ViewGroup mainViewGroup;

    public interface OnCompletedListener {
        void onError();
        void onCompleted();
    }

    public GDPRConsentHelper(Activity activity) {

        this.activity = activity;
        // The content root is looked up once here and used for both adding and removing message
        // views.
        this.mainViewGroup = activity.findViewById(android.R.id.content);
    }

    private NativeMessage buildNativeMessage() {
        NativeMessage nativeMessage = new NativeMessage(activity) {
            @Override
            public void init() {
                super.init();
            }

            @Override
            public void setAttributes(NativeMessageAttrs nativeMessageAttrs) {
                super.setAttributes(nativeMessageAttrs);
            }
        };
        return nativeMessage;
    }

    private void removeView(View nativeMessage) {
        // The parent check lets a finish callback for a view that was never added, or already
        // removed, pass harmlessly.
        if (nativeMessage.getParent() != null) {
            mainViewGroup.removeView(nativeMessage);
        }
    }

    private GDPRConsentLib buildGDPRConsentLib(OnCompletedListener listener) {
        return SourcePointHelper.INSTANCE.buildGDPR(activity)
                .setOnConsentUIReady(nativeMessage -> {
                    // The listener hears onCompleted before the view is shown; in the privacy
                    // manager flow, onPMReady also calls complete, so a listener may be notified
                    // more than once.
                    complete(listener);
                    showView(nativeMessage);
                })
                .setOnConsentUIFinished(this::removeView)
                .setOnConsentReady(consent -> {
                    // gdprApplies is processed before the accepted vendor list, both from the same
                    // consent object.
                    GDPRConsentInteractor.INSTANCE.processGdprApplies(activity, consent);
                    GDPRConsentInteractor.INSTANCE.processAcceptedVendors(activity, consent.acceptedVendors);
                })
                .setOnPMReady(() -> complete(listener))
                .setOnMessageReady(() -> {})
                .setOnError(e -> error(listener))
                .build();
    }

    private void error(OnCompletedListener listener) {
        // A null listener, as passed by runPrivacyNotice, makes errors silent here.
        if (listener != null) {
            listener.onError();
        }
    }

    private void complete(OnCompletedListener listener) {
        if (listener != null) {
            listener.onCompleted();
        }
    }

    public void showPrivacyManager(OnCompletedListener listener)  {
        buildGDPRConsentLib(listener).showPm();
    }

    public void runPrivacyNotice() {
        buildGDPRConsentLib(null).run();
    }

    private void showView(View nativeMessage) {
        // Adding a view that already has a parent throws IllegalStateException, so a repeated
        // ready callback is skipped.
        if (nativeMessage.getParent() == null) {
            // Fresh params are set first so getLayoutParams is non-null, then both sizes become
            // MATCH_PARENT to cover the whole content area.
            nativeMessage.setLayoutParams(new ViewGroup.LayoutParams(0,0));
            nativeMessage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeMessage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeMessage.bringToFront();
            nativeMessage.requestLayout();

            mainViewGroup.addView(nativeMessage);
        }
    }

}
