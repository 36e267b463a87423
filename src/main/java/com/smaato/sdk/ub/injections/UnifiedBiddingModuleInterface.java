/*
 * Adds the unified bidding feature to the SDK's module framework. The framework reads the module
 * name, version and DI registry from this class. The registry is made by passing addRegistry to
 * DiRegistry.of, and addRegistry copies the bindings from DiUnifiedBidding.createRegistry() into
 * the feature registry it receives.
 */
package com.smaato.sdk.ub.injections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.ub.DiUnifiedBidding;

public class UnifiedBiddingModuleInterface implements SimpleModuleInterface {
    /**
     * Static entry point that moduleDiRegistry hands to DiRegistry.of; it only forwards to
     * addUnifiedBiddingRegistry.
     */
    public static void addRegistry(DiRegistry diRegistryOfFeature) {
        addUnifiedBiddingRegistry(diRegistryOfFeature);
    }

    @Override
    @NonNull
    public String moduleDiName() {
        return "UnifiedBiddingModuleInterface";
    }

    @Override
    @Nullable
    public DiRegistry moduleDiRegistry() {
        final DiRegistry diRegistry = DiRegistry.of(UnifiedBiddingModuleInterface::addRegistry);
        return diRegistry;
    }

    private static void addUnifiedBiddingRegistry(DiRegistry diRegistryOfFeature) {
        diRegistryOfFeature.addFrom(DiUnifiedBidding.createRegistry());
    }

    @Override
    @NonNull
    public String version() {
        return "22.7.2";
    }
}
