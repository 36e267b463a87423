/*
 * A Consumer that casts its argument according to the id fixed at construction. Id 0 fills a
 * DiRegistry through DiMacros' registerFactories, which is how createRegistry is populated. Id 1
 * reports an impression on a MediationInterstitialAdCallback, and any other id fills a DiRegistry
 * for RichMediaLightModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda14 implements Consumer {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda14(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                DiMacros.$r8$lambda$h6eP3kcDmNaVIW_6egH3VT8jFhA((DiRegistry) obj);
                return;
            case 1:
                ((MediationInterstitialAdCallback) obj).reportAdImpression();
                return;
            // Passing an object of the wrong type for the chosen id throws ClassCastException at
            // the cast.
            default:
                RichMediaLightModuleInterface.$r8$lambda$rRkkD6NqWHPpaB0RvGdKzDNjWik((DiRegistry) obj);
                return;
        }
    }
}
