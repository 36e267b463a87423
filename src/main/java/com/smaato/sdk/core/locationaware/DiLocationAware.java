/*
 * Builds the DI registry for location-based consent checks. SimInfo, TzSettings and DnsLookup
 * factories supply the inputs for a ConsentCountryChecker. That checker backs two LocationAware
 * bindings kept apart by the names "location_aware_gdpr" and "location_aware_lgpd". Every binding
 * is a singleton factory, so the container builds each object once.
 */
package com.smaato.sdk.core.locationaware;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiLocationAware {
    /**
     * The private constructor blocks instantiation; callers use createRegistry only.
     */
    private DiLocationAware() {
    }

    @NonNull
    public static DiRegistry createRegistry() {
        return DiRegistry.of(
            diRegistry -> {
                // Each shared factory class gets classId 0, which selects its location-aware
                // branch instead of the class's other branch.
                diRegistry.registerSingletonFactory(SimInfo.class, new DiLocationAware$$ExternalSyntheticLambda0());
                diRegistry.registerSingletonFactory(TzSettings.class, new DiLocationAware$$ExternalSyntheticLambda1(0));
                diRegistry.registerSingletonFactory(DnsLookup.class, new DiLocationAware$$ExternalSyntheticLambda2(0));
                diRegistry.registerSingletonFactory(ConsentCountryChecker.class, new DiLocationAware$$ExternalSyntheticLambda3(0));
                // Both bindings share the LocationAware type, so a lookup must pass the name to
                // pick the GDPR or the LGPD implementation.
                diRegistry.registerSingletonFactory("location_aware_gdpr", LocationAware.class, new DiLocationAware$$ExternalSyntheticLambda4(0));
                diRegistry.registerSingletonFactory("location_aware_lgpd", LocationAware.class, new DiLocationAware$$ExternalSyntheticLambda5(0));
            });
    }
}
