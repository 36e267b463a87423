/*
 * A Consumer whose classId picks one of three actions to run on each accepted value. Zero fills a
 * DiRegistry with the same location-aware singleton factories that createRegistry registers. One
 * starts cookie syncing through the BrowserPresenter's browser model. Any other value calls the
 * accepted Consumer with Whatever.INSTANCE.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.browser.BrowserPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public final class DiLocationAware$$ExternalSyntheticLambda6 implements Consumer {
    public final int classId;

    public DiLocationAware$$ExternalSyntheticLambda6(int classId) {
        this.classId = classId;
    }

    @Override
    public final void accept(Object obj) {
        // Nonzero classIds are handled first and return early, so only classId 0 reaches the
        // registry code below.
        if (this.classId != 0) {
            if (this.classId == 1) {
                ((BrowserPresenter) obj).browserModel.smaatoCookieManager.startSync();
            } else {
                ((Consumer) obj).accept(Whatever.INSTANCE);
            }
            return;
        }
        // This list of bindings matches the one in createRegistry and must be kept the same, so
        // that both paths build an identical registry.
        DiRegistry diRegistry = (DiRegistry) obj;
        diRegistry.registerSingletonFactory(SimInfo.class, new DiLocationAware$$ExternalSyntheticLambda0());
        diRegistry.registerSingletonFactory(TzSettings.class, new DiLocationAware$$ExternalSyntheticLambda1(0));
        diRegistry.registerSingletonFactory(DnsLookup.class, new DiLocationAware$$ExternalSyntheticLambda2(0));
        diRegistry.registerSingletonFactory(ConsentCountryChecker.class, new DiLocationAware$$ExternalSyntheticLambda3(0));
        diRegistry.registerSingletonFactory("location_aware_gdpr", LocationAware.class, new DiLocationAware$$ExternalSyntheticLambda4(0));
        diRegistry.registerSingletonFactory("location_aware_lgpd", LocationAware.class, new DiLocationAware$$ExternalSyntheticLambda5(0));
    }
}
