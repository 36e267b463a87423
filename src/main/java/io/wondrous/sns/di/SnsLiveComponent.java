/*
 * Defines the top-level Dagger component for the live features, marked @Singleton so each
 * singleton-scoped binding is created once per built component. The static builder() starts from
 * the generated builder with a formatters component already filled in; callers then supply the
 * Application, the feature flags and the other components before build(). The built component
 * serves three kinds of method: inject(...) methods that fill the @Inject members of a passed
 * object, provision methods that return objects or other components, and builder methods that open
 * the activity, fragment and live-broadcast subcomponents, which see this graph's bindings.
 */
package io.wondrous.sns.di;

import android.app.Application;
import android.media.SoundPool;

import androidx.annotation.Nullable;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.LiveBroadcastFragment;
import io.wondrous.sns.LiveNotificationReceiver;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.StartLiveBroadcastForUserActivity;
import io.wondrous.sns.battles.pending.BattlesPendingDialog;
import io.wondrous.sns.battles.skip.BattlesSkipDialog;
import io.wondrous.sns.broadcast.di.StreamServiceComponent;
import io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerFragment;
import io.wondrous.sns.broadcast.start.BroadcastPrepareStartFragment;
import io.wondrous.sns.broadcast.start.BroadcastStartFragment;
import io.wondrous.sns.broadcast.unsupported.BroadcastUnsupportedFragment;
import io.wondrous.sns.chat.store.RechargeBottomSheet;
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment;
import io.wondrous.sns.conversation.ConversationInputFragment;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragmentKt;
import io.wondrous.sns.economy.GesturesDialogFragment;
import io.wondrous.sns.economy.UnlockablesDialogFragment;
import io.wondrous.sns.feed2.LiveFeedComponent;
import io.wondrous.sns.feed2.LiveFeedNavigatorExtension;
import io.wondrous.sns.followers.FavoritesFragment;
import io.wondrous.sns.goals.CreateGoalDialog;
import io.wondrous.sns.levels.info.StreamerLevelsInfoDialog;
import io.wondrous.sns.levels.view.LevelProfileBadgeView;
import io.wondrous.sns.live.filters.LiveFiltersActivity;
import io.wondrous.sns.liveonboarding.streamer.StreamerFirstGift;
import io.wondrous.sns.livepreview.LivePreviewFragment;
import io.wondrous.sns.livetools.LiveToolsComponent;
import io.wondrous.sns.marquee.NearbyMarqueeFragment;
import io.wondrous.sns.miniprofile.MiniProfileNavigatorExtension;
import io.wondrous.sns.nav.SnsCoreNavActivity;
import io.wondrous.sns.nextdate.di.NextDateComponent;
import io.wondrous.sns.polls.start.PollsStartDialog;
import io.wondrous.sns.polls.start.PollsWithTimerStartDialog;
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockComponent;
import io.wondrous.sns.rewards.SnsRewardsView;
import io.wondrous.sns.streamerprofile.StreamerProfileNavigatorExtension;
import io.wondrous.sns.streamhistory.StreamOverviewComponent;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.ui.BattlesView;
import io.wondrous.sns.ui.BroadcastFansFragment;
import io.wondrous.sns.ui.FansFragment;
import io.wondrous.sns.ui.FansTabFragment;
import io.wondrous.sns.ui.PhotoPickerFragment;
import io.wondrous.sns.ui.fragments.BotwCongratsDialogFragment;
import io.wondrous.sns.ui.fragments.ContentWarningDialogFragment;
import io.wondrous.sns.ui.fragments.InappropriateDescriptionDialogFragment;
import io.wondrous.sns.verification.VerificationUiComponent;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import sns.economy.SnsEconomyManager;
import sns.file.loader.FileLoader;
import sns.payments.recharge.RechargeFlowComponent;
import sns.profile.view.formatter.SnsProfileFormattersComponent;
import sns.sound.manager.SnsSoundManager;
import sns.tags.di.TagsComponent;

@Component
@Singleton
public interface SnsLiveComponent {
    /**
     * Fills the generated builder's formatters field with a freshly built
     * SnsProfileFormattersComponent, so callers who start here get a default formatters component
     * without passing one.
     */
    static SnsLiveComponent.Builder builder() {
        DaggerSnsLiveComponent.Builder builder = new DaggerSnsLiveComponent.Builder();
        builder.snsProfileFormattersComponent = SnsProfileFormattersComponent.builder().build();
        return builder;
    }

    void inject(StartLiveBroadcastForUserActivity startLiveBroadcastForUserActivity);

    void inject(LiveBroadcastFragment liveBroadcastFragment);

    StreamOverviewComponent streamOverviewComponent();

    StreamerFirstGift streamerFirstGiftComponent();

    StreamerProfileNavigatorExtension streamerProfileNavigatorExtension();

    LiveFeedNavigatorExtension liveFeedNavigatorExtension();

    MiniProfileNavigatorExtension miniProfileNavigatorExtension();

    SoundPool soundPool();

    SnsSoundManager soundManager();

    void inject(PollsWithTimerStartDialog pollsWithTimerStartDialog);

    void inject(PollsStartDialog pollsStartDialog);

    void inject(BattlesPendingDialog battlesPendingDialog);

    void inject(BattlesSkipDialog battlesSkipDialog);

    void inject(SnsPollWithTimerWidget snsPollWithTimerWidget);

    void inject(BotwCongratsDialogFragment botwCongratsDialogFragment);

    void inject(ConversationInputFragment conversationInputFragment);

    void inject(ContentGuidelinesFragment contentGuidelinesFragment);

    void inject(InappropriateDescriptionDialogFragment inappropriateDescriptionDialogFragment);

    void inject(ContentWarningDialogFragment contentWarningDialogFragment);

    void inject(BroadcastFansFragment broadcastFansFragment);

    void inject(FansTabFragment fansTabFragment);

    void inject(FansFragment fansFragment);

    void inject(StreamerLevelsInfoDialog streamerLevelsInfoDialog);

    void inject(PhotoPickerFragment photoPickerFragment);

    void inject(LevelProfileBadgeView levelProfileBadgeView);

    /**
     * The target here is a Dependencies holder nested in AbsPurchasableMenuDialogFragmentKt rather
     * than a screen; callers create the holder and pass it in to have its members filled.
     */
    void inject(AbsPurchasableMenuDialogFragmentKt.Dependencies dependencies);

    void inject(GesturesDialogFragment gesturesDialogFragment);

    void inject(UnlockablesDialogFragment unlockablesDialogFragment);

    void inject(LivePreviewFragment livePreviewFragment);

    void inject(CreateGoalDialog createGoalDialog);

    void inject(NearbyMarqueeFragment nearbyMarqueeFragment);

    void inject(BroadcastPrepareStartFragment broadcastPrepareStartFragment);

    void inject(BroadcastStartFragment broadcastStartFragment);

    void inject(BroadcastUnsupportedFragment broadcastUnsupportedFragment);

    void inject(BattlesView battlesView);

    void inject(BroadcastEndStreamerFragment broadcastEndStreamerFragment);

    void inject(SnsRewardsView snsRewardsView);

    SnsFeatures features();

    void inject(RechargeBottomSheet rechargeBottomSheet);

    /**
     * Returns the same SnsDataComponent type that the builder's dataComponent(...) setter accepts.
     */
    SnsDataComponent dataComponent();

    SnsAppInitializer initializer();

    CurrencyDeps currencyDeps();

    GoogleRechargeDeps googleRechargeDeps();

    LiveToolsComponent liveToolsComponent();
    FileLoader fileLoader();
    SnsAppSpecifics snsAppSpecifics();

    ProfileRoadblockComponent profileRoadblockComponent();
    TagsComponent tagsComponent();
    LiveFeedComponent feedComponent();
    SnsImageLoader imageLoader();
    CompositeSnsTracker logger();

    NextDateComponent nextDateComponent();

    /**
     * Each call returns a new builder for a subcomponent, whose graph inherits this component's
     * bindings; fragmentComponentBuilder() is the entry to SnsFragmentComponent.
     */
    SnsActivityComponent.Builder activityComponentBuilder();
    SnsFragmentComponent.Builder fragmentComponentBuilder();
    SnsLiveBroadcastComponent.Builder liveBroadcastComponentBuilder();

    /**
     * Returns sns.economy.SnsEconomyManager, the class whose static formatCurrencyAmount
     * SnsEconomyCurrencyFormatter calls; it is a different type from
     * io.wondrous.sns.SnsEconomyManager.
     */
    SnsEconomyManager economyManager();

    /**
     * RechargeFlowComponent is exposed here at the top level, while SnsRechargeAccountComponent is
     * reached through the fragment subcomponent.
     */
    RechargeFlowComponent rechargeFlowComponent();

    void inject(LiveNotificationReceiver notificationReceiver);

    void inject(FavoritesFragment favoritesFragment);

    void inject(LiveFiltersActivity liveFiltersActivity);

    void inject(SnsCoreNavActivity snsCoreNavActivity);

    /**
     * Setters return the builder for chaining; all required inputs must be set before build().
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder appContext(Application appContext);

        /**
         * These setters hand the builder other already built components, which it stores for
         * build() to draw on.
         */
        Builder snsCoreComponent(SnsCoreComponent snsCoreComponent);

        Builder streamServiceComponent(StreamServiceComponent streamServiceComponent);

        Builder verificationUiComponent(VerificationUiComponent verificationUiComponent);

        Builder dataComponent(SnsDataComponent dataComponent);

        @BindsInstance
        Builder features(@Named @Nullable SnsFeatures features);

        Builder profileRoadblockComponent(ProfileRoadblockComponent roadblockComponent);

        Builder tagsComponent(TagsComponent tagsComponent);

        /**
         * Callers that start from builder() already have a formatters component in place.
         */
        Builder formattersComponent(SnsProfileFormattersComponent formattersComponent);

        SnsLiveComponent build();
    }


}
