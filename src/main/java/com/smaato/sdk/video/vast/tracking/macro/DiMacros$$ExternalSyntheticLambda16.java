/*
 * A ScreenSizeProvider that keeps a DiConstructor and asks DiMacros for the display size in dp on
 * every get, so the size is never cached here.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiMacros$$ExternalSyntheticLambda16 implements PlayerStateInfoMacros.ScreenSizeProvider {
    public final DiConstructor f$0;

    public DiMacros$$ExternalSyntheticLambda16(DiConstructor diConstructor) {
        this.f$0 = diConstructor;
    }

    @Override
    public final Object get() {
        return DiMacros.$r8$lambda$d5JDBBVNup7dIHgBCQ9SdLWV7N4(this.f$0);
    }
}
