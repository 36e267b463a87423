/*
 * A Consumer whose classId, fixed at construction, picks one of four actions to run on each
 * accepted value, with target as the bound object. Case 0 tells a Lifecycle.Observer that the
 * LifecycleAdapter target stopped. Case 1 hands a Rect and a MraidInteractor.Callback to a
 * MraidInteractor helper. The other cases set the accepted String on a builder.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.JavaScriptResource;

public final class LifecycleAdapter$$ExternalSyntheticLambda0 implements Consumer {
    public final int classId;
    public final Object target;

    public LifecycleAdapter$$ExternalSyntheticLambda0(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // The casts assume that target and obj fit the chosen branch; a mismatch throws
        // ClassCastException. Any classId other than 0, 1 or 2, for example 7, takes the default
        // branch and calls setUri.
        switch (this.classId) {
            case 0:
                ((Lifecycle.Observer) obj).onStop((LifecycleAdapter) this.target);
                return;
            case 1:
                MraidInteractor.$r8$lambda$q04TaHONdC5V38m1MncovmsECGE((Rect) this.target, (MraidInteractor.Callback) obj);
                return;
            case 2:
                ((Companion.Builder) this.target).setId((String) obj);
                return;
            default:
                ((JavaScriptResource.Builder) this.target).setUri((String) obj);
                return;
        }
    }
}
