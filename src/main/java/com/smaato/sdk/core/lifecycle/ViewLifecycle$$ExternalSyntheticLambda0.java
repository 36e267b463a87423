/*
 * A Consumer whose classId picks one of three actions to run on each accepted value. Case 0 hands
 * a Lifecycle.Observer to a ViewLifecycle helper. Case 1 detaches a native ad renderer from its
 * view model and destroys its view. Every other value passes the accepted String to
 * MraidInteractor.handleUrlOpen on the target.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$1;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class ViewLifecycle$$ExternalSyntheticLambda0 implements Consumer {
    public final int classId;
    public final Object target;

    public ViewLifecycle$$ExternalSyntheticLambda0(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                // The ViewLifecycle target and the accepted observer are passed straight to the
                // static helper.
                ViewLifecycle.$r8$lambda$MG9Bg63dJuhCbug2RsvicxlU1PI((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                NativeAdViewModel$1 viewModelObserver = (NativeAdViewModel$1) this.target;
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) obj;
                // The view model drops its renderer reference before onDestroyView runs, so the
                // view model no longer holds a renderer that is being torn down.
                viewModelObserver.this$0.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                return;
            default:
                ((MraidInteractor) this.target).handleUrlOpen((String) obj);
                return;
        }
    }
}
