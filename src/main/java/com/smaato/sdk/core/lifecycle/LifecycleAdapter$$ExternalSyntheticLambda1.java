/*
 * A Consumer whose classId picks one of five actions to run on each accepted value, with target as
 * the bound object. Case 0 tells a Lifecycle.Observer that the LifecycleAdapter target started.
 * Case 1 passes a PlacementType and a callback to MraidInteractor. Cases 2 and 4 set a String on
 * the Companion or Wrapper builder, and case 3 passes the target List and the accepted Exception
 * to a JavaScriptResourceParser helper.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.JavaScriptResourceParser;

import java.util.List;

public final class LifecycleAdapter$$ExternalSyntheticLambda1 implements Consumer {
    public final int classId;
    public final Object target;

    public LifecycleAdapter$$ExternalSyntheticLambda1(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The branch is chosen only by classId; obj must have the type that branch casts to, or a
        // ClassCastException is thrown.
        switch (this.classId) {
            case 0:
                ((Lifecycle.Observer) obj).onStart((LifecycleAdapter) this.target);
                return;
            case 1:
                MraidInteractor.$r8$lambda$_42TtZPcwt_I1e9Mnn1dQ3sUQGE((PlacementType) this.target, (MraidInteractor.Callback) obj);
                return;
            case 2:
                ((Companion.Builder) this.target).setApiFramework((String) obj);
                return;
            case 3:
                JavaScriptResourceParser.$r8$lambda$g1QL8JhPkCDsp_CvN_hR5fvn4zE((List) this.target, (Exception) obj);
                return;
            // Covers classId 4 and every other unmatched value, negative ones included, so a
            // classId of 9 also sets the VAST ad tag URI.
            default:
                ((Wrapper.Builder) this.target).setVastAdTagUri((String) obj);
                return;
        }
    }
}
