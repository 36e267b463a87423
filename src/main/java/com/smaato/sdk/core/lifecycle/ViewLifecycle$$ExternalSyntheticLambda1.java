package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;

import java.util.List;

/**
 * A Consumer that chooses its action by testing classId in an if-chain, with target as the bound
 * object. Case 0 hands an observer to a ViewLifecycle helper. Case 1 passes a Whatever to a
 * MraidPresenterImpl helper. Case 2 sets a Float asset width and case 3 a String duration on a
 * builder. Every other value appends the accepted list to the target list.
 */
public final class ViewLifecycle$$ExternalSyntheticLambda1 implements Consumer {
    public final int classId;
    public final Object target;

    public ViewLifecycle$$ExternalSyntheticLambda1(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        // The test for 3 is written as i != 3, so 3 reaches the setDuration branch and everything
        // else left, for example 4 or -2, reaches addAll.
        if (i == 0) {
            ViewLifecycle.$r8$lambda$50kuBlb8MflJjKD2snNGqLM5shc((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
        } else if (i == 1) {
            MraidPresenterImpl.$r8$lambda$loXxVFajA35SN2GYhTyfxkQHSb4((MraidPresenterImpl) this.target, (Whatever) obj);
        } else if (i == 2) {
            ((Companion.Builder) this.target).setAssetWidth((Float) obj);
        } else if (i != 3) {
            ((List) this.target).addAll((List) obj);
        } else {
            ((Linear.Builder) this.target).setDuration((String) obj);
        }
    }
}
