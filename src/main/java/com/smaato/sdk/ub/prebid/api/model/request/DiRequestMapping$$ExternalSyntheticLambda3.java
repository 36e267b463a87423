/*
 * A Consumer whose action is chosen by classId. With 0 it fills a DiRegistry through
 * DiRequestMapping.registerFactories; any other value shows the progress indicator on a
 * VastVideoAdPlayerView.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final /* synthetic */ class DiRequestMapping$$ExternalSyntheticLambda3 implements Consumer {
    public final /* synthetic */ int classId;

    public /* synthetic */ DiRequestMapping$$ExternalSyntheticLambda3(int i) {
        this.classId = i;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is cast inside each case, so an object of the wrong type for the classId
        // throws ClassCastException.
        switch (this.classId) {
            case 0:
                DiRequestMapping.registerFactories((DiRegistry) obj);
                return;
            default:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                return;
        }
    }
}
