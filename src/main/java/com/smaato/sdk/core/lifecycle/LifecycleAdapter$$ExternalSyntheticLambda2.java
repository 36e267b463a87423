/*
 * A Consumer with two actions chosen by classId. Zero tells a Lifecycle.Observer that the
 * LifecycleAdapter target paused, and any other value passes the MraidAppOrientation target and
 * the accepted callback to a MraidInteractor helper.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class LifecycleAdapter$$ExternalSyntheticLambda2 implements Consumer {
    public final int classId;
    public final Object target;

    public LifecycleAdapter$$ExternalSyntheticLambda2(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        // Only 0 selects the pause branch, so classIds 1 and -1 both reach the orientation call.
        if (i != 0) {
            MraidInteractor.$r8$lambda$_eDOtw2lN0BwmuYRsgEkPRE2pzk((MraidAppOrientation) this.target, (MraidInteractor.Callback) obj);
        } else {
            ((Lifecycle.Observer) obj).onPause((LifecycleAdapter) this.target);
        }
    }
}
