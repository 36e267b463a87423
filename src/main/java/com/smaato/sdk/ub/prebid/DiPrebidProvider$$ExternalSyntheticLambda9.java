/*
 * Consumer keyed by classId: id 0 applies registerFactories to the DiRegistry it receives, while
 * any other id tells a VAST player listener to mute.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda9 implements Consumer {
    // Selects which action this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda9(int classId) {
        this.classId = classId;
    }

    @Override
    public final void accept(Object obj) {
        // The cast follows the id, so a mismatched argument type throws ClassCastException.
        switch (classId) {
            case 0:
                DiPrebidProvider.registerFactories((DiRegistry) obj);
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onMute();
                return;
        }
    }
}
