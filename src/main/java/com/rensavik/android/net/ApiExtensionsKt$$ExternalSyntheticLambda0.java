/*
 * Bundles many small no-argument actions into one Function0. Each instance pairs a receiver object
 * with an integer id, and invoke() switches on that id to cast the receiver to the type the id
 * expects and run one action on it. Most branches call a single method and return Unit.INSTANCE.
 * Others build and return an object, such as an image picker chooser, a presenter, a chat input
 * state or a configured SnsLive, or they return a computed value. Instances share no state, so the
 * one rule callers must keep is that the receiver's type matches the id; a mismatch fails with
 * ClassCastException only when invoke() runs.
 */
package com.rensavik.android.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.focus.FocusManager;

import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.commons.ComBusEvent;
import com.rensavik.android.commons.di.SimpleDi;
import com.rensavik.android.features.inbox.InboxAdapter$$ExternalSyntheticLambda3;
import com.rensavik.android.features.profile.v8.photo.PhotoPicker;
import com.rensavik.android.features.purchase.restore.RestorePurchaseActivity;
import com.rensavik.android.features.purchase.restore.RestorePurchaseViewModel;
import com.rensavik.android.features.purchase.restore.RestorePurchaseViewModel$getAndRestoreSubscription$lambda$11$$inlined$runOnMain$default$1;
import com.rensavik.android.features.v8.avatar.BottomNavAvatarViewModel;
import com.rensavik.android.features.vls.carousel.view.VLSCarouselView;
import com.rensavik.android.features.vls.profile.VLSImageLoader;
import com.rensavik.android.features.vls.utils.VLSAppSpecifics;
import com.rensavik.android.features.vls.utils.VLSApplication;
import com.rensavik.android.features.vls.utils.VLSConfig;
import com.rensavik.android.features.vls.utils.VLSOAuthSessionProvider;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment;
import com.rensavik.android.kernels.SessionKernel;
import com.rensavik.android.models.net.product.HoneyPaywall;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.models.net.video.UserVideo;
import com.rensavik.android.models.net.video.UserVideoFeedEntry;
import com.rensavik.android.onboarding.OnboardingInterestsActivity;
import com.rensavik.android.onboarding.OnboardingInterestsPresenter;
import com.rensavik.android.product.campaign.PremiumCampaignPresenter$$ExternalSyntheticLambda6;
import com.rensavik.android.product.honey.HoneyPurchaseBottomSheet;
import com.rensavik.android.product.honey.purchase.HoneyProductPurchasePresenter;
import com.rensavik.android.services.actions.PostVideoMatcher;
import com.rensavik.android.user_video.UserVideoCarouselView;
import com.rensavik.android.user_video.UserVideoFeedListener;
import com.rensavik.android.user_video.consume.UserVideoAnalyticsLogger;
import com.rensavik.android.user_video.consume.UserVideoEntryContract;
import com.rensavik.android.user_video.consume.UserVideoEntryFragmentPresenter;
import com.rensavik.android.user_video.consume.UserVideoPagerPresenter;
import com.rensavik.android.utils.I2wUtils$$ExternalSyntheticLambda0;
import com.rensavik.android.utils.RxUtilKt$$ExternalSyntheticLambda2;
import com.rensavik.commons.ads.AdInteractionListener;
import com.rensavik.commons.feature.Feature;
import com.rensavik.commons.feature.photo.cropper.ImagePickerActivity;
import com.rensavik.commons.feature.photo.picker.ImagePicker;
import com.rensavik.commons.feature.photo.picker.ImagePickerChooser;
import com.rensavik.commons.permissions.PermissionController;
import com.rensavik.commons.ui.menu.HornetMenu;
import com.rensavik.feature.chat.ui.chat_bottom_sheet.ChatBottomSheetState;
import com.rensavik.feature.chat.ui.chat_bottom_sheet.MediaMessageOption;
import com.rensavik.feature.chat.ui.chat_bottom_sheet.MediaMessageType;
import com.rensavik.feature.chat.ui.input_bar.ChatInputBarState;
import com.rensavik.feature.discover.domain.FiltersMap;
import com.rensavik.feature.discover.ui.travel.TravelBannerKt;
import com.rensavik.feature.settings.domain.BlockListSettings;
import com.rensavik.feature.settings.ui.block_list.BlockListViewModel;
import com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryViewModel;
import com.rensavik.feature.settings.ui.settings.SettingsViewModel;
import com.selvetor.sns.features.SnsFeature;
import com.selvetor.sns.features.SnsFeatures;
import com.selvetor.sns.features.internal.CompositeSnsFeatures;
import com.selvetor.sns.features.internal.StaticSnsFeatures;

import io.reactivex.internal.operators.single.SingleDefer;
import io.wondrous.sns.SnsLive;
import io.wondrous.sns.api.tmg.TmgApiLibrary;
import io.wondrous.sns.data.model.AppDefinitionData;
import io.wondrous.sns.fans.FansViewModel$$ExternalSyntheticLambda26;
import io.wondrous.sns.live.BaseSnsLiveBuilder$$ExternalSyntheticLambda23;
import io.wondrous.sns.live.SimpleSnsLiveBuilder;
import io.wondrous.sns.live.SimpleSnsLiveBuilder$$ExternalSyntheticLambda11;
import io.wondrous.sns.live.user.RegisterProfileUseCase;
import io.wondrous.sns.live.user.UserParseTokenProvider;
import io.wondrous.sns.rewards.DpiResolver$$ExternalSyntheticLambda0;
import io.wondrous.sns.services.AndroidServiceLocator;
import io.wondrous.sns.services.LazyProvider;
import io.wondrous.sns.services.SnsServiceLocator;

import java.util.Collection;
import java.util.EnumSet;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.threeten.bp.ZonedDateTime;

public final class ApiExtensionsKt$$ExternalSyntheticLambda0 implements Function0 {
    // selects which of the bundled actions invoke() runs
    public final int classId;
    /**
     * Object the chosen action works on. Only id 16 checks it for null before use; the other ids
     * cast it and call straight into it.
     */
    public final Object receiver;

    /**
     * Stores both values without checking them, so a receiver that does not fit the id is found
     * only later, inside invoke().
     */
    public ApiExtensionsKt$$ExternalSyntheticLambda0(Object receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }

    /**
     * Returns Unit.INSTANCE for ids that only cause side effects, and the built object or computed
     * value for the rest, so a caller that needs a result must know which id it created.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object o = this.receiver;
        switch (this.classId) {
            case 0:
                ((InboxAdapter$$ExternalSyntheticLambda3) o).invoke();
                return Unit.INSTANCE;
            case 1: {
                PhotoPicker picker = (PhotoPicker) o;
                Activity activity = picker.view.getActivity();
                String appId = picker.appId;
                ImagePickerChooser chooser = new ImagePickerChooser(appId, activity, picker, null, null, 24, null);
                // This branch differs from id 18 only in preferring the front camera on the
                // chooser; both build it from the picker's activity, its app id and the picker
                // itself.
                chooser.isFrontCameraPrioritized = true;
                return chooser;
            }
            case 2:
                ((RestorePurchaseActivity) o).finish();
                return Unit.INSTANCE;
            case 3: {
                RestorePurchaseViewModel model = (RestorePurchaseViewModel) o;
                // The restore work is posted to the main thread's queue with zero delay, so it
                // runs on a later pass of the main loop instead of inside this call. If no main
                // looper is available the work is skipped and Unit is still returned.
                Looper mainLooper = Looper.getMainLooper();
                if (mainLooper != null) {
                    new Handler(mainLooper).postDelayed(
                            new RestorePurchaseViewModel$getAndRestoreSubscription$lambda$11$$inlined$runOnMain$default$1(model),
                            0L);
                }
                return Unit.INSTANCE;
            }
            case 4:
                ((BottomNavAvatarViewModel) o).updateUi();
                return Unit.INSTANCE;
            case 5:
                ((VLSCarouselView) o).openGoLive();
                return Unit.INSTANCE;
            case 6: {
                // builds the SNS live instance for the application
                VLSApplication application = (VLSApplication) o;
                SimpleSnsLiveBuilder builder = new SimpleSnsLiveBuilder(application);
                // The network name is stored on the builder first and is also the base for the
                // OAuth secret derived below.
                String networkName = VLSConfig.networkName;
                builder.networkName = networkName;
                builder.httpClientBuilderCreator = new I2wUtils$$ExternalSyntheticLambda0(6);
                // The secret is the network name with a fixed suffix, Base64-encoded on the next
                // step. A blank value throws IllegalArgumentException before any secret is stored
                // on the builder.
                String secret = networkName.concat(":secret");
                if (StringsKt.isBlank(secret)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                builder.oauthSecret = com.meetme.util.kt.StringsKt.toBase64$default(secret);
                // The app definition takes the builder's network name, package name and version
                // name, plus the app_name string resource.
                String appNetworkName = builder.getNetworkName();
                String packageName = builder.getPackageName();
                String string = application.getString(com.rensavik.android.R.string.app_name);
                String versionName = builder.getVersionName();
                AppDefinitionData appDefinitionData = new AppDefinitionData(appNetworkName, packageName, string, versionName);
                Context context = builder.context;
                builder.appSpecifics = new VLSAppSpecifics(context, appDefinitionData, application);
                builder.imageLoader = new VLSImageLoader(context);
                SessionKernel sessionKernel = SimpleDi.horneClient(application).getSessionKernel();
                // The session is read only after onResume() has been called on the kernel.
                sessionKernel.onResume();
                SessionData.Session session = sessionKernel.session;
                String externalAccessToken;
                // The token falls back to an empty string when there is no session or the session
                // has no external token, so the provider below always receives a non-null value.
                if (session == null || (externalAccessToken = session.externalAccessToken) == null) {
                    externalAccessToken = "";
                }
                builder.oauthExchangeSessionProvider = new VLSOAuthSessionProvider(externalAccessToken);
                SnsFeature[] features = {SnsFeature.LEVELS, SnsFeature.NEXT_DATE,
                        SnsFeature.TABBED_ACCOUNT_RECHARGE, SnsFeature.VIDEO_CALL, SnsFeature.MULTI_GUEST};
                Collection<SnsFeature> featureCollection = ArraysKt.toSet(features);
                // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is
                // not itself an EnumSet, so an empty set goes through noneOf instead. With the
                // five features listed here, copyOf is the branch taken.
                EnumSet<SnsFeature> enabledFeatures = featureCollection.isEmpty()
                        ? EnumSet.noneOf(SnsFeature.class)
                        : EnumSet.copyOf(featureCollection);
                // The fixed set of enabled features comes first in the array and the default
                // features second, and both are wrapped in one composite.
                SnsFeatures[] combinedFeatures = {new StaticSnsFeatures(enabledFeatures),
                        SnsFeatures.Companion.getDefaultFeatures()};
                builder.snsFeatures = new CompositeSnsFeatures(combinedFeatures);
                VLSConfig.getHost();
                // All five endpoint URLs are copied from VLSConfig, right after getHost() has been
                // called on it.
                builder.tmgApiGatewayUrl = VLSConfig.tmgApiUrl;
                builder.tmgRealtimeUrl = VLSConfig.tmgRealtimeUrl;
                builder.oauthBaseUrl = VLSConfig.oauthUrl;
                builder.parseApiUrl = VLSConfig.parseApiUrl;
                builder.parseRealtimeUrl = VLSConfig.parseRealtimeUrl;
                SimpleSnsLiveBuilder$$ExternalSyntheticLambda11 userSource = new SimpleSnsLiveBuilder$$ExternalSyntheticLambda11(builder, 1);
                // SingleDefer postpones building the user source until each subscription, so no
                // user lookup happens while the builder is being set up.
                SingleDefer user = new SingleDefer<>(new FansViewModel$$ExternalSyntheticLambda26(27, builder, userSource));
                // This check must run before the provider is wrapped. If it did not, a second
                // setup would wrap a UserParseTokenProvider inside another one.
                if (builder.getParseTokenProvider() instanceof UserParseTokenProvider) {
                    throw new IllegalStateException("withUser() should be called only once. The `userProvider` should always emit the current logged in user.");
                }
                RegisterProfileUseCase registerProfileUseCase = new RegisterProfileUseCase(user,
                        new BaseSnsLiveBuilder$$ExternalSyntheticLambda23(builder, 4));
                // The existing token provider is kept as the inner provider and decorated with
                // profile registration.
                builder.setParseTokenProvider(new UserParseTokenProvider(builder.getParseTokenProvider(), registerProfileUseCase));
                // The application keeps the builder's OAuth interceptor for its own use.
                application.oAuthInterceptor = builder.getOauthInterceptor();
                SnsServiceLocator locator = AndroidServiceLocator.requireSnsLocator(context);
                // A TmgApiLibrary provider is registered only when the locator has none, so an
                // existing registration is never replaced. LazyProvider defers building the
                // library until it is first requested.
                if (locator.findService(TmgApiLibrary.class) == null) {
                    locator.registerServiceProvider(TmgApiLibrary.class,
                            new LazyProvider<>(new DpiResolver$$ExternalSyntheticLambda0(builder, 4)));
                }
                // The SnsLive comes from the builder's lazy holder, which is read only after every
                // setting above has been applied.
                return (SnsLive) builder.snsLiveLazy.getValue();
            }
            case 7: {
                ProfilePhotoCropFragment fragment = (ProfilePhotoCropFragment) o;
                // A back tap posts the first-crop event while the profile crop is unset during a
                // profile photo upload. Otherwise it posts the second-crop event while the avatar
                // crop is unset. When both are set, nothing is posted.
                if (fragment.profileRect == null && fragment.profilePhotoUpload) {
                    ProfilePhotoCropFragment.post(ComBusEvent.ProfilePhotoCropFragment_FirstCropTapOnBack.INSTANCE);
                } else if (fragment.avatarRect == null) {
                    ProfilePhotoCropFragment.post(ComBusEvent.ProfilePhotoCropFragment_SecondCropTapOnBack.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                OnboardingInterestsActivity activity = (OnboardingInterestsActivity) o;
                // The activity fills two constructor arguments of the presenter.
                return new OnboardingInterestsPresenter(activity, activity, null, 4, null);
            }
            case 9:
                ((PremiumCampaignPresenter$$ExternalSyntheticLambda6) o).invoke();
                return Unit.INSTANCE;
            case 10: {
                HoneyPurchaseBottomSheet honeyPurchaseBottomSheet = (HoneyPurchaseBottomSheet) o;
                Referrer referrer = honeyPurchaseBottomSheet.referrer;
                Context context = honeyPurchaseBottomSheet.requireContext();
                HoneyPaywall paywall = honeyPurchaseBottomSheet.paywall;
                // requireContext() is called when invoke() runs, not when the action is created,
                // so the sheet must have a context by then.
                return new HoneyProductPurchasePresenter(honeyPurchaseBottomSheet, referrer, context, null, null, paywall, 24, null);
            }
            case 11:
                ((PostVideoMatcher) o).router.openPostVideo();
                return Unit.INSTANCE;
            case 12: {
                UserVideoCarouselView view = (UserVideoCarouselView) o;
                UserVideoFeedListener userVideoFeedListener = view.userVideoFeedListener;
                if (userVideoFeedListener != null) {
                    // The number of entries the adapter already holds is turned into a count of
                    // pages of ten, rounded up. For example, 25 entries give ceil(2.5) = 3, 30
                    // give 3, and 0 give 0. Nothing is requested when no listener is set.
                    userVideoFeedListener.requestMoreFeedEntries((int) Math.ceil(view.videoCarouselAdapter.data.size() / 10.0));
                }
                return Unit.INSTANCE;
            }
            case 13:
                ((RxUtilKt$$ExternalSyntheticLambda2) o).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14: {
                UserVideoEntryFragmentPresenter userVideoEntryFragmentPresenter = (UserVideoEntryFragmentPresenter) o;
                UserVideo userVideo = userVideoEntryFragmentPresenter.getActiveUserVideo();
                UserVideoEntryContract.UserVideoEntryView userVideoEntryView = userVideoEntryFragmentPresenter.view;
                UserVideoFeedEntry userVideoEntry = userVideoEntryFragmentPresenter.userVideoEntry;
                // The analytics arguments combine the active video's analytics, or null when no
                // video is active, with the presenter's feed entry.
                Pair[] args = UserVideoAnalyticsLogger.toArgs(userVideo != null ? userVideo.analytics : null, userVideoEntry);
                Analytics.INSTANCE.log(new EventIn.Video.CommentPosted(args));
                // The comment count is fetched here, and its result is not used by this branch.
                userVideoEntryFragmentPresenter.getLocalCommentCount();
                // One new comment is reported at position 0 before success is shown. The active
                // video is then read again, and its reactions are rebound only if one exists.
                userVideoEntryView.newCommentsAdded(0, 1);
                userVideoEntryView.commentPostedSuccess();
                UserVideo userVideo2 = userVideoEntryFragmentPresenter.getActiveUserVideo();
                if (userVideo2 != null) {
                    userVideoEntryView.bindVideoReactions(userVideo2);
                }
                return Unit.INSTANCE;
            }
            case 15:
                ((UserVideoPagerPresenter) o).view.reportSent();
                return Unit.INSTANCE;
            case 16: {
                AdInteractionListener adInteractionListener = (AdInteractionListener) o;
                // This is the only branch that tolerates a null receiver; with null it does
                // nothing and still returns Unit.
                if (adInteractionListener != null) {
                    adInteractionListener.onRemoveAds();
                }
                return Unit.INSTANCE;
            }
            case 17:
                ((ImagePickerActivity) o).finish();
                return Unit.INSTANCE;
            case 18: {
                ImagePicker picker = (ImagePicker) o;
                AppCompatActivity activity = picker.view.getActivity();
                String appId = picker.appId;
                return new ImagePickerChooser(appId, activity, picker, null, null, 24, null);
            }
            case 19:
                ((PermissionController) o).startAppSettings.invoke();
                return Unit.INSTANCE;
            case 20:
                // Returns the number of selected media items rather than Unit, boxed as an
                // Integer.
                return ((ChatBottomSheetState) o).selectedMedia.size();
            case 21:
                ((Function1) o).invoke(new MediaMessageOption.Enabled(MediaMessageType.RECENT));
                return Unit.INSTANCE;
            case 22:
                // Builds an input bar state with empty text, using the receiver as its feature
                // state and fixed values for every other field.
                return new ChatInputBarState("", false, (Feature.State) o, true, false, true, true, null, false, null);
            case 23:
                // Ids 23 to 25 pass the receiver to static helpers and return whatever those
                // helpers return.
                return FiltersMap.$r8$lambda$PEjQTBcW9FYnxOZRotZrsnkM_zI((FiltersMap) o);
            case 24:
                return TravelBannerKt.$r8$lambda$_WiIaQ0XvWveK_ovWi3IdwElULE((HornetMenu.Listener) o);
            case 25:
                return TravelBannerKt.$r8$lambda$f85SRO3CiMMx5Iiu4STSVNRPF9I((ZonedDateTime) o);
            case 26:
                ((BlockListViewModel) o).onAction(BlockListSettings.ConfirmUnblockAll.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                FocusManager.clearFocus$default((FocusManager) o, false, 1, null);
                return Unit.INSTANCE;
            case 28:
                ((PrivateGalleryViewModel) o).onAction(BlockListSettings.ConfirmUnblockAll.INSTANCE);
                return Unit.INSTANCE;
            // Every id outside 0 to 28, negative ones included, lands here, so the receiver must
            // then be a SettingsViewModel or the cast fails.
            default:
                ((SettingsViewModel) o).settingsBridge.openDebug();
                return Unit.INSTANCE;
        }
    }
}
