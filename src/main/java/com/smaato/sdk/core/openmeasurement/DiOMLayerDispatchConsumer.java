/*
 * Routes each accept call to one of twenty-three behaviours, chosen by the integer fixed when the
 * consumer is built, so one class can stand in for many one-argument callbacks across the SDK.
 * Each branch combines two values: the one captured at construction and the one passed to accept.
 * Most branches hand both to a static helper on another class. The rest either call a method on
 * the accepted object with the captured value, or call a builder setter on the captured builder.
 */
package com.smaato.sdk.core.openmeasurement;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

/**
 * Shared consumer whose behaviour is selected by {@code classId}; {@code capturedValue} is the
 * value captured when the consumer was created.
 */
public final class DiOMLayerDispatchConsumer implements Consumer {
    /**
     * Fixed for the consumer's lifetime and chooses the branch in accept. Any value outside 0 to
     * 21, including a negative one, falls to the default branch.
     */
    public final int classId;
    /**
     * Its expected runtime type depends on classId. For example, with classId 9 it must be an
     * MraidAppOrientation, or the cast in accept throws ClassCastException.
     */
    public final Object capturedValue;

    /**
     * The captured value comes first and the branch selector second, which is the reverse of the
     * field order.
     */
    public DiOMLayerDispatchConsumer(Object obj, int i) {
        this.classId = i;
        this.capturedValue = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts both the captured value and the argument to the types its target
        // expects, so a mismatched pairing fails at call time rather than at construction.
        switch (this.classId) {
            case 0:
                // Forwards the captured registry together with the plugin received.
                DiOMLayer.lambda$init$4((DiRegistry) this.capturedValue, (ViewabilityPlugin) obj);
                return;
            case 1:
                SMAAdMobNativeAd.lambda$onMediationMediaLoaded$0((SMAAdMobNativeAd) this.capturedValue, (MediationAdLoadCallback) obj);
                return;
            case 2:
                BannerModuleInterface.lambda$init$8((BannerModuleInterface) this.capturedValue, (DiRegistry) obj);
                return;
            case 3:
                CoreModuleInterface.lambda$init$5((CoreModuleInterface) this.capturedValue, (DiRegistry) obj);
                return;
            case 4:
                SmaatoSdkViewModel.lambda$updateUIState$5((SmaatoSdkViewModel) this.capturedValue, (String) obj);
                return;
            // Here the roles are reversed: the accepted object is the listener, and the captured
            // value is the error it is told about.
            case 5:
                ((EventListener) obj).onAdFailedToLoad((InterstitialRequestError) this.capturedValue);
                return;
            case 6:
                InterstitialModuleInterface.lambda$init$6((InterstitialModuleInterface) this.capturedValue, (DiRegistry) obj);
                return;
            case 7:
                NativeModuleInterface.lambda$init$6((NativeModuleInterface) this.capturedValue, (DiRegistry) obj);
                return;
            case 8:
                RewardedAdsModuleInterface.lambda$init$5((RewardedAdsModuleInterface) this.capturedValue, (DiRegistry) obj);
                return;
            case 9:
                // Cases 9 to 15 all pass an MRAID value captured up front, paired with the
                // interactor callback that arrives later.
                MraidInteractor.lambda$setLockedOrientation$4$MraidInteractor((MraidAppOrientation) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            case 10:
                MraidInteractor.lambda$init$0$MraidInteractor((PlacementType) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            case 11:
                MraidInteractor.lambda$setDeviceVolume$10$MraidInteractor((MraidAudioVolumeLevel) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            case 12:
                MraidInteractor.lambda$setExposureProperties$11$MraidInteractor((MraidExposureProperties) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            case 13:
                MraidInteractor.lambda$setOrientationProperties$3$MraidInteractor((MraidOrientationProperties) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            case 14:
                MraidInteractor.lambda$setLocationProperties$19$MraidInteractor((MraidLocationProperties) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            case 15:
                MraidInteractor.lambda$changeState$1$MraidInteractor((MraidStateMachineFactory.State) this.capturedValue, (MraidInteractor.Callback) obj);
                return;
            // Cases 16 to 20 mutate the captured builder by setting one field from the accepted
            // value. Repeated calls overwrite that field each time.
            case 16:
                ((CompanionAds.Builder) this.capturedValue).setRequired((CompanionAds.Required) obj);
                return;
            case 17:
                ((Extension.Builder) this.capturedValue).setType((String) obj);
                return;
            case 18:
                ((IconClicks.Builder) this.capturedValue).setIconClickThrough((String) obj);
                return;
            case 19:
                ((VastTree.Builder) this.capturedValue).setVersion((String) obj);
                return;
            case 20:
                ((ViewableImpression.Builder) this.capturedValue).setId((String) obj);
                return;
            case 21:
                // Pairs the captured player with the volume-change listener supplied to accept.
                SystemMediaPlayer.lambda$prepareAsync$6((SystemMediaPlayer) this.capturedValue, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
            // Also reached by every classId outside 0 to 21, so an unexpected id is handled as a
            // view and presenter pair, not rejected.
            default:
                VastElementView.lambda$new$0((VastElementView) this.capturedValue, (VastElementPresenter) obj);
                return;
        }
    }
}
