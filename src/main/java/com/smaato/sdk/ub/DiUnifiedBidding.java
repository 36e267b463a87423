/*
 * Builds the DI registry for unified bidding and the objects it produces. createRegistry wraps
 * registerDependencies in a DiRegistry, which binds an InitFunction, a named KeyValuePairs and the
 * prebid registry; the external lambda classes route those bindings back to the private factory
 * methods here. Applying the InitFunction to a String resolves the logger, providers,
 * configuration and KeyValuePairs from the same DiConstructor, probes which ad-format modules are
 * present, then builds a UnifiedBiddingInstance.
 */
package com.smaato.sdk.ub;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.ad.KeyValuePairs;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.remoteconfig.publisher.ConfigurationProvider;
import com.smaato.sdk.ub.prebid.DiPrebidProvider;
import com.smaato.sdk.ub.prebid.PrebidProvider;

import java.util.ServiceLoader;

public final class DiUnifiedBidding {
    public static void $r8$lambda$SkPrVvIVlOJ8xHD_RmztWSWyN8s(DiRegistry diRegistry) {
        registerDependencies(diRegistry);
    }

    public static UnifiedBiddingInstance.InitFunction $r8$lambda$evZ1sn8rD7N73ebPrgFuki4KlgY(DiConstructor diConstructor) {
        return createInitFunction(diConstructor);
    }

    public static KeyValuePairs $r8$lambda$yO2ONN2Cc9KsnmGD99UstKfjsy8(DiConstructor diConstructor) {
        return createKeyValuePairs(diConstructor);
    }

    private DiUnifiedBidding() {
    }

    private static boolean checkBannerModuleAvailable(Application application) {
        return checkSimpleModuleAvailable(application, "BannerModuleInterface");
    }

    private static boolean checkInterstitialModuleAvailable(Application application) {
        return checkSimpleModuleAvailable(application, "InterstitialModuleInterface");
    }

    private static boolean checkNativeModuleAvailable(Application application) {
        return checkSimpleModuleAvailable(application, "NativeModuleInterface");
    }

    private static boolean checkRewardedModuleAvailable(Application application) {
        return checkSimpleModuleAvailable(application, "RewardedModuleInterface");
    }

    // A module counts as available when a SimpleModuleInterface with the given DI name is found by ServiceLoader.
    private static boolean checkSimpleModuleAvailable(Application application, String str) {
        // Scans every SimpleModuleInterface provider visible to the application's class loader and
        // compares its moduleDiName ignoring case, so "bannermoduleinterface" also matches; the
        // loop stops at the first match and returns false when no provider is registered.
        for (SimpleModuleInterface simpleModuleInterface : ServiceLoader.load(SimpleModuleInterface.class, application.getClassLoader())) {
            if (simpleModuleInterface.moduleDiName().equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static DiRegistry createRegistry() {
        return DiRegistry.of(new DiUnifiedBidding$$ExternalSyntheticLambda0());
    }

    /**
     * Each apply call builds a new UnifiedBiddingInstance from the captured DiConstructor; the
     * argument is cast to String, so any other type throws ClassCastException.
     */
    private static UnifiedBiddingInstance.InitFunction createInitFunction(final DiConstructor diConstructor) {
        return new UnifiedBiddingInstance.InitFunction() {
            @Override // com.smaato.sdk.ub.UnifiedBiddingInstance.InitFunction
            @NonNull
            public final Object apply(@NonNull Object obj) {
                return createInstance(diConstructor, (String) obj);
            }
        };
    }

    /**
     * Ignores the DiConstructor and returns a new, empty KeyValuePairs.
     */
    private static KeyValuePairs createKeyValuePairs(DiConstructor diConstructor) {
        return new KeyValuePairs();
    }

    private static void registerDependencies(DiRegistry diRegistry) {
        diRegistry.registerSingletonFactory(UnifiedBiddingInstance.InitFunction.class,
                new DiUnifiedBidding$$ExternalSyntheticLambda1());
        // The "UnifiedBidding" name must match the one createInstance uses to look the
        // KeyValuePairs up; Lambda2 with id 0 routes to createKeyValuePairs.
        diRegistry.registerSingletonFactory("UnifiedBidding", KeyValuePairs.class,
                new DiUnifiedBidding$$ExternalSyntheticLambda2(0));
        // Merges the bindings from DiPrebidProvider's own registry into this one.
        diRegistry.addFrom(DiPrebidProvider.createRegistry());
    }

    /**
     * Each of the four module checks fetches Application again and runs its own ServiceLoader
     * scan, so one call scans the providers four times; the flags are passed in banner,
     * interstitial, rewarded, native order.
     */
    private static Object createInstance(DiConstructor diConstructor, String str) {
        return new UnifiedBiddingInstance(str, DiLogLayer.getLoggerFrom(diConstructor), diConstructor.get(PrebidProvider.class), diConstructor.get(ConfigurationProvider.class), diConstructor.get("UnifiedBidding", KeyValuePairs.class), diConstructor.get(SdkConfiguration.class), checkBannerModuleAvailable(diConstructor.get(Application.class)), checkInterstitialModuleAvailable(diConstructor.get(Application.class)), checkRewardedModuleAvailable(diConstructor.get(Application.class)), checkNativeModuleAvailable(diConstructor.get(Application.class)));
    }
}
