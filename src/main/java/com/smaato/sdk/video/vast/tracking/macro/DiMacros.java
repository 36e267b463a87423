/*
 * Builds the dependency-injection registry that supplies every macro source the VAST tracking code
 * needs to fill in URL macros. createRegistry hands DiRegistry.of a consumer that runs
 * registerFactories. That method binds each macro type to a ClassFactory, and each factory routes
 * back into one of the private builders here. The builders resolve their own dependencies from the
 * DiConstructor only when invoked, so DataCollector, RequestInfoProvider, SdkConfiguration,
 * SomaGdprDataSource and Application must be resolvable from the same container by then. The
 * MacrosInjectorProviderFunction binding ties it all together: given a VastScenario, it builds a
 * MacroInjector from all the other bindings.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.gdpr.SomaGdprDataSource;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.webview.DiWebViewLayer$$ExternalSyntheticLambda1;
import com.smaato.sdk.core.webview.DiWebViewLayer$$ExternalSyntheticLambda2;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;
import com.smaato.sdk.video.utils.UriUtils;
import com.smaato.sdk.video.vast.model.VastScenario;

/**
 * Holds only static members; the private constructor below prevents instances.
 */
public final class DiMacros {

    private DiMacros() {
    }

    /**
     * Takes a VastScenario that may be null. It is its own interface, rather than the bare
     * NullableArgumentFunction, so that it and PlayerStateInfoMacrosProvider can each be
     * registered under a distinct class key.
     */
    public interface AdBreakInfoMacrosProvider extends NullableArgumentFunction<VastScenario, AdBreakInfoMacros> {
    }

    public interface PlayerStateInfoMacrosProvider extends NullableArgumentFunction<VastScenario, PlayerStateInfoMacros> {
    }

    @NonNull
    public static DiRegistry createRegistry() {
        // The consumer with id 0 takes the DiMacros branch, so the new registry is filled by
        // registerFactories.
        return DiRegistry.of(new DiMacros$$ExternalSyntheticLambda14(0));
    }

    @NonNull
    private static DiRegistry provideClientInfoMacros() {
        // The consumer passed here registers only the ClickInfoMacros factory, through
        // registerClickInfoMacros, even though the method name mentions ClientInfoMacros.
        // ClientInfoMacros itself is bound directly in registerFactories.
        return DiRegistry.of(new DiMacros$$ExternalSyntheticLambda19());
    }

    // Entry points called by the shared synthetic factory classes.

    public static ClientInfoMacros $r8$lambda$0IMYl3ykl7073eKLomQ5iK_KrF8(DiConstructor diConstructor) {
        return clientInfoMacros(diConstructor);
    }

    public static GenericMacros $r8$lambda$0T_HVpw9C_HvUUqv0GvhmmNc750(DiConstructor diConstructor) {
        return genericMacros(diConstructor);
    }

    public static void $r8$lambda$2TKy5paWmGsbysGm2FZ0OmMGv0E(DiRegistry diRegistry) {
        registerClickInfoMacros(diRegistry);
    }

    public static ClickInfoMacros $r8$lambda$64e_AxfDautow0R8Y_ITwNOaEbY(DiConstructor diConstructor) {
        return clickInfoMacros(diConstructor);
    }

    public static ErrorInfoMacros $r8$lambda$Gd50YtlzPFoYjNPLK3TlyYeFtZM(DiConstructor diConstructor) {
        return errorInfoMacros(diConstructor);
    }

    public static CapabilitiesInfoMacro $r8$lambda$H77Pp2j_zmoqe16LppeH13HLaVI(DiConstructor diConstructor) {
        return capabilitiesInfoMacro(diConstructor);
    }

    public static RegulationInfoMacros $r8$lambda$J8GDhj_FEhV_pwmhcZYKM7AquMQ(DiConstructor diConstructor) {
        return regulationInfoMacros(diConstructor);
    }

    /**
     * Reached from DiMacros$$ExternalSyntheticLambda18 each time ClickInfoMacros converts a pixel
     * value.
     */
    public static Integer $r8$lambda$O6l_KwkDO0JZx_bSJs6I_k5ApeY(DiConstructor diConstructor, Float pxSize) {
        return pxToDp(diConstructor, pxSize);
    }

    public static MacrosInjectorProviderFunction $r8$lambda$XSWOHaNZ0hzWYaYRsPL1H7zlylg(DiConstructor diConstructor) {
        return macrosInjectorProviderFunction(diConstructor);
    }

    public static DateFormatUtils $r8$lambda$Z7OSBuj3A9i5uDb2yaGrcCSyfeI(DiConstructor diConstructor) {
        return dateFormatUtils(diConstructor);
    }

    public static RandomUtils $r8$lambda$bR1uKH8a6JjgLkjWPFpPvS73xFs(DiConstructor diConstructor) {
        return randomUtils(diConstructor);
    }

    /**
     * Reached from DiMacros$$ExternalSyntheticLambda16 each time PlayerStateInfoMacros asks for
     * the screen size.
     */
    public static Size $r8$lambda$d5JDBBVNup7dIHgBCQ9SdLWV7N4(DiConstructor diConstructor) {
        return displaySizeInDp(diConstructor);
    }

    public static void $r8$lambda$h6eP3kcDmNaVIW_6egH3VT8jFhA(DiRegistry diRegistry) {
        registerFactories(diRegistry);
    }

    public static UriUtils $r8$lambda$ll1I5bzg8jerR_OvTJReL440tQQ(DiConstructor diConstructor) {
        return uriUtils(diConstructor);
    }

    public static PlayerStateInfoMacrosProvider $r8$lambda$sZg1CemDG2FuMZg5uzfSZOW3HhQ(DiConstructor diConstructor) {
        return playerStateInfoMacrosProvider(diConstructor);
    }

    public static VerificationInfoMacros $r8$lambda$uBLTboDt1jC9Jw_1RP6Ghw0Imr8(DiConstructor diConstructor) {
        return verificationInfoMacros(diConstructor);
    }

    public static AdBreakInfoMacrosProvider $r8$lambda$yyR3WwMMVVo1eyVB8hRWwb4IyBI(DiConstructor diConstructor) {
        return adBreakInfoMacrosProvider(diConstructor);
    }

    public static PublisherInfoMacro $r8$lambda$zlt162dFIx55IojnM3tPsdalatg(DiConstructor diConstructor) {
        return publisherInfoMacro(diConstructor);
    }

    /**
     * Every DiMacros$$ExternalSyntheticLambdaN here is built with id 0, which selects the case
     * that calls back into this class. The other ids of the same factory classes serve other
     * modules.
     */
    private static void registerFactories(DiRegistry diRegistry) {
        diRegistry.registerFactory(MacrosInjectorProviderFunction.class, new DiMacros$$ExternalSyntheticLambda0(0));
        diRegistry.registerFactory(UriUtils.class, new DiMacros$$ExternalSyntheticLambda2(0));
        diRegistry.registerFactory(DateFormatUtils.class, new DiMacros$$ExternalSyntheticLambda3(0));
        diRegistry.registerFactory(RandomUtils.class, new DiMacros$$ExternalSyntheticLambda4(0));
        diRegistry.registerFactory(AdBreakInfoMacrosProvider.class, new DiMacros$$ExternalSyntheticLambda5(0));
        diRegistry.registerFactory(CapabilitiesInfoMacro.class, new DiMacros$$ExternalSyntheticLambda6(0));
        diRegistry.registerFactory(ClientInfoMacros.class, new DiMacros$$ExternalSyntheticLambda7(0));
        diRegistry.registerFactory(GenericMacros.class, new DiMacros$$ExternalSyntheticLambda8(0));
        diRegistry.registerFactory(PlayerStateInfoMacrosProvider.class, new DiMacros$$ExternalSyntheticLambda9(0));
        diRegistry.registerFactory(PublisherInfoMacro.class, new DiMacros$$ExternalSyntheticLambda10(0));
        diRegistry.registerFactory(RegulationInfoMacros.class, new DiWebViewLayer$$ExternalSyntheticLambda1(4));
        diRegistry.registerFactory(VerificationInfoMacros.class, new DiWebViewLayer$$ExternalSyntheticLambda2(3));
        diRegistry.registerFactory(ErrorInfoMacros.class, new DiMacros$$ExternalSyntheticLambda1(0));
        // Merges in the separate registry holding the ClickInfoMacros binding. The MacroInjector
        // builder requests ClickInfoMacros, and this file binds that type nowhere else.
        diRegistry.addFrom(provideClientInfoMacros());
    }

    /**
     * Returns a function, not an injector. Every call resolves all eleven dependencies afresh and
     * applies both scenario providers to the given scenario. This way each scenario gets its own
     * AdBreakInfoMacros and PlayerStateInfoMacros, while the scenario-independent macros come
     * straight from the container.
     */
    private static MacrosInjectorProviderFunction macrosInjectorProviderFunction(DiConstructor diConstructor) {
        return scenario -> new MacroInjector(
                diConstructor.get(UriUtils.class),
                diConstructor.get(AdBreakInfoMacrosProvider.class).apply(scenario),
                diConstructor.get(CapabilitiesInfoMacro.class),
                diConstructor.get(ClientInfoMacros.class),
                diConstructor.get(GenericMacros.class),
                diConstructor.get(PlayerStateInfoMacrosProvider.class).apply(scenario),
                diConstructor.get(PublisherInfoMacro.class),
                diConstructor.get(RegulationInfoMacros.class),
                diConstructor.get(VerificationInfoMacros.class),
                diConstructor.get(ClickInfoMacros.class),
                diConstructor.get(ErrorInfoMacros.class)
        );
    }

    /**
     * The DiConstructor is not used; each time this factory is invoked it returns a new instance.
     * The same holds for the two builders below.
     */
    private static UriUtils uriUtils(DiConstructor diConstructor) {
        return new UriUtils();
    }

    private static DateFormatUtils dateFormatUtils(DiConstructor diConstructor) {
        return new DateFormatUtils();
    }

    private static RandomUtils randomUtils(DiConstructor diConstructor) {
        return new RandomUtils();
    }

    /**
     * A null scenario yields AdBreakInfoMacros(dateFormatUtils, null, null). A non-null one reads
     * its universal ad id through vastMediaFileScenario.vastScenarioCreativeData, so both links of
     * that chain must be non-null.
     */
    private static AdBreakInfoMacrosProvider adBreakInfoMacrosProvider(DiConstructor diConstructor) {
        return scenario -> new AdBreakInfoMacros(
                diConstructor.get(DateFormatUtils.class),
                scenario,
                scenario == null ? null : scenario.vastMediaFileScenario.vastScenarioCreativeData.universalAdId
        );
    }

    /**
     * Has no dependencies; it is built from scratch on every invocation.
     */
    private static CapabilitiesInfoMacro capabilitiesInfoMacro(DiConstructor diConstructor) {
        return new CapabilitiesInfoMacro();
    }

    /**
     * Needs DataCollector, RequestInfoProvider and SdkConfiguration from the container, and
     * resolves them when this factory runs.
     */
    private static ClientInfoMacros clientInfoMacros(DiConstructor diConstructor) {
        return new ClientInfoMacros(
                diConstructor.get(DataCollector.class),
                diConstructor.get(RequestInfoProvider.class),
                diConstructor.get(SdkConfiguration.class)
        );
    }

    /**
     * Shares the same DateFormatUtils binding that the ad-break and player-state macros use.
     */
    private static GenericMacros genericMacros(DiConstructor diConstructor) {
        return new GenericMacros(
                diConstructor.get(DateFormatUtils.class),
                diConstructor.get(RandomUtils.class)
        );
    }

    /**
     * Computes the size on every call from the Application's current display, so the result
     * follows the display as it stands at that moment.
     */
    private static Size displaySizeInDp(DiConstructor diConstructor) {
        return UIUtils.getDisplaySizeInDp(diConstructor.get(Application.class));
    }

    /**
     * The screen-size provider keeps the DiConstructor and resolves the size lazily. A null
     * scenario makes both the media file URL and adServingId null. Otherwise the URL is read
     * through vastMediaFileScenario.mediaFile, which must be non-null.
     */
    private static PlayerStateInfoMacrosProvider playerStateInfoMacrosProvider(DiConstructor diConstructor) {
        return scenario -> new PlayerStateInfoMacros(
                new DiMacros$$ExternalSyntheticLambda16(diConstructor),
                diConstructor.get(DateFormatUtils.class),
                scenario == null ? null : scenario.vastMediaFileScenario.mediaFile.url,
                scenario != null ? scenario.adServingId : null
        );
    }

    /**
     * Depends on DataCollector alone.
     */
    private static PublisherInfoMacro publisherInfoMacro(DiConstructor diConstructor) {
        return new PublisherInfoMacro(
                diConstructor.get(DataCollector.class)
        );
    }

    /**
     * DiMacros$$ExternalSyntheticLambda13 calls SmaatoSdk.getCoppa() on each request. The COPPA
     * value is therefore read when a macro is filled, not fixed when this object is built.
     */
    private static RegulationInfoMacros regulationInfoMacros(DiConstructor diConstructor) {
        return new RegulationInfoMacros(
                diConstructor.get(SomaGdprDataSource.class),
                diConstructor.get(DataCollector.class),
                new DiMacros$$ExternalSyntheticLambda13()
        );
    }

    private static VerificationInfoMacros verificationInfoMacros(DiConstructor diConstructor) {
        return new VerificationInfoMacros();
    }

    private static ErrorInfoMacros errorInfoMacros(DiConstructor diConstructor) {
        return new ErrorInfoMacros();
    }

    /**
     * Uses the Application as the context for the conversion and passes pxSize through unchanged,
     * null included.
     */
    private static Integer pxToDp(DiConstructor diConstructor, Float pxSize) {
        return UIUtils.pxToDp(diConstructor.get(Application.class), pxSize);
    }

    /**
     * The converter keeps the DiConstructor, so Application is resolved at each conversion, not
     * here.
     */
    private static ClickInfoMacros clickInfoMacros(DiConstructor diConstructor) {
        return new ClickInfoMacros(new DiMacros$$ExternalSyntheticLambda18(diConstructor));
    }

    /**
     * The factory with id 0 builds ClickInfoMacros through clickInfoMacros.
     */
    private static void registerClickInfoMacros(DiRegistry diRegistry) {
        diRegistry.registerFactory(ClickInfoMacros.class, new DiMacros$$ExternalSyntheticLambda11(0));
    }
}
