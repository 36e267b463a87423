/*
 * A PxToDpConverter that keeps a DiConstructor, casts each argument to Float and converts it
 * through DiMacros. Any non-Float argument throws ClassCastException.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiMacros$$ExternalSyntheticLambda18 implements ClickInfoMacros.PxToDpConverter {
    public final DiConstructor f$0;

    public DiMacros$$ExternalSyntheticLambda18(DiConstructor diConstructor) {
        this.f$0 = diConstructor;
    }

    @Override
    public final Object apply(Object obj) {
        return DiMacros.$r8$lambda$O6l_KwkDO0JZx_bSJs6I_k5ApeY(this.f$0, (Float) obj);
    }
}
