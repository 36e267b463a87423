/*
 * Consumer that picks its action by classId: id 0 runs registerRequestMappingFactories on a
 * DiRegistry, id 1 triggers a visibility check on an MRAID interactor callback, and any other id
 * reports an ad click to a VAST player listener.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda7 implements Consumer {
    // Selects which action this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda7(int classId) {
        this.classId = classId;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is cast according to the id, so an object of another type throws
        // ClassCastException.
        switch (classId) {
            case 0:
                DiPrebidProvider.registerRequestMappingFactories((DiRegistry) obj);
                return;
            case 1:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onAdClick();
                return;
        }
    }
}
