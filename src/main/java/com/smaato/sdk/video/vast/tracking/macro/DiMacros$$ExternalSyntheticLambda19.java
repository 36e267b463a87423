/*
 * A Consumer that adds the ClickInfoMacros binding to whatever DiRegistry it is given;
 * provideClientInfoMacros uses it.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

public final class DiMacros$$ExternalSyntheticLambda19 implements Consumer {
    @Override
    public final void accept(Object obj) {
        DiMacros.$r8$lambda$2TKy5paWmGsbysGm2FZ0OmMGv0E((DiRegistry) obj);
    }
}
