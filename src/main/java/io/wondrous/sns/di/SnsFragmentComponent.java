/*
 * Defines a Dagger subcomponent tied to one Fragment: its builder, reached through
 * SnsLiveComponent.fragmentComponentBuilder(), takes the Fragment instance, and build() yields a
 * graph in which that Fragment can be injected. Every other method hands out a feature component
 * obtained from that graph, so features used inside a fragment share the one Fragment binding plus
 * what the parent SnsLiveComponent provides. Callers must set the fragment, call build(), then ask
 * for the feature they need. Dagger names factories for the nested FragmentModule with the
 * SnsFragmentComponent_FragmentModule_ prefix, such as the one that turns the bound Fragment into
 * its FragmentActivity.
 */
package io.wondrous.sns.di;

import androidx.fragment.app.Fragment;

import com.selvetor.safety.SafetyPledgeComponent;

import io.wondrous.sns.announcements.AnnouncementComponent;
import io.wondrous.sns.battles.challenges.BattlesChallengesComponent;
import io.wondrous.sns.battles.loading.BattlesLoadingComponent;
import io.wondrous.sns.battles.start.BattlesStartComponent;
import io.wondrous.sns.battles.tags.BattlesTagComponent;
import io.wondrous.sns.battles.topfans.BattleTopFansComponent;
import io.wondrous.sns.battles.topfans.BattleTopFansTabsComponent;
import io.wondrous.sns.block.BlockDurationMenuComponent;
import io.wondrous.sns.blockedusers.BlockedUsersComponent;
import io.wondrous.sns.blockedusers.bybouncer.di.BlockedUsersByBouncerComponent;
import io.wondrous.sns.bouncers.BouncersComponent;
import io.wondrous.sns.broadcast.BroadcastComponent;
import io.wondrous.sns.broadcast.contest.BroadcastContestPreviewComponent;
import io.wondrous.sns.broadcast.contest.BroadcastTimedIconComponent;
import io.wondrous.sns.broadcast.contest.results.ContestResultDialogComponent;
import io.wondrous.sns.broadcast.contest.results.ContestResultsComponent;
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneComponent;
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryComponent;
import io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedComponent;
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerComponent;
import io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersComponent;
import io.wondrous.sns.broadcast.guest.menu.GuestMenuComponent;
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationComponent;
import io.wondrous.sns.broadcast.guest.request.GuestRequestsComponent;
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusComponent;
import io.wondrous.sns.broadcast.reportStream.ReportStreamComponent;
import io.wondrous.sns.chat.input.CustomizableGiftComponent;
import io.wondrous.sns.chat.shoutouts.ShoutoutsComponent;
import io.wondrous.sns.claimcode.ClaimCodeComponent;
import io.wondrous.sns.consumables.ConsumablesComponent;
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipComponent;
import io.wondrous.sns.consumables.key.ConsumablesKeyComponent;
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxComponent;
import io.wondrous.sns.consumables.mysterybox.PurchaseConsumablesMysteryBoxDetailsComponent;
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesComponent;
import io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutComponent;
import io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverComponent;
import io.wondrous.sns.consumables.useboost.ConsumablesMultiUseSelectorComponent;
import io.wondrous.sns.consumables.useboost.ConsumablesUseBoostComponent;
import io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightComponent;
import io.wondrous.sns.currency.CurrencyInfoComponent;
import io.wondrous.sns.droprate.gift.GiftDropRateComponent;
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateComponent;
import io.wondrous.sns.economy.GiftMenuComponent;
import io.wondrous.sns.economy.diamonddialog.DiamondDialogComponent;
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelComponent;
import io.wondrous.sns.favorites.notifications.takeover.FavoriteNotificationsTakeoverComponent;
import io.wondrous.sns.feed2.discover.DiscoverCategoryComponent;
import io.wondrous.sns.follower_blast.di.FollowerBlastComponent;
import io.wondrous.sns.followers.FollowersComponent;
import io.wondrous.sns.followers.FollowingComponent;
import io.wondrous.sns.leaderboard.fragment.LeaderboardComponent;
import io.wondrous.sns.leaderboard.main.LeaderboardMainComponent;
import io.wondrous.sns.levels.grantxp.ViewerGrantedXpComponent;
import io.wondrous.sns.levels.info.LevelsInfoComponent;
import io.wondrous.sns.levels.info.viewer.ViewerLevelUpInfoComponent;
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressComponent;
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressComponent;
import io.wondrous.sns.live.filters.di.SnsFiltersComponent;
import io.wondrous.sns.livebonus.LiveBonusAvailableDialogComponent;
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueComponent;
import io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftComponent;
import io.wondrous.sns.marquee.LiveMarqueeComponent;
import io.wondrous.sns.miniprofile.MiniProfileComponent;
import io.wondrous.sns.mysterywheel.GameGiftComponent;
import io.wondrous.sns.nextguest.navigation.NextGuestNavigationComponent;
import io.wondrous.sns.nextguest.settings.NextGuestSettingsComponent;
import io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceComponent;
import io.wondrous.sns.payments.PaymentComponent;
import io.wondrous.sns.payments.SnsRechargeAccountComponent;
import io.wondrous.sns.rewards.RewardMenuComponent;
import io.wondrous.sns.scheduledshows.ScheduledShowsComponent;
import io.wondrous.sns.socialmedia.SocialMediaComponent;
import io.wondrous.sns.spotlights.SpotlightComponent;
import io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetComponent;
import io.wondrous.sns.streamer.settings.StreamerSettingsComponent;
import io.wondrous.sns.streamerprofile.StreamerProfileBottomSheetComponent;
import io.wondrous.sns.streamerprofile.StreamerProfileComponent;
import io.wondrous.sns.streamhistory.history.StreamHistoryComponent;
import io.wondrous.sns.toolsmenu.ToolsMenuComponent;
import io.wondrous.sns.ui.ChatMessagesComponent;
import io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsComponent;
import io.wondrous.sns.ui.livetab.LiveTabComponent;
import io.wondrous.sns.videocalling.VideoCallComponent;
import io.wondrous.sns.videocalling.incoming.IncomingVideoCallComponent;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Fragment-level subcomponent that exposes the feature components built on top of a fragment instance.
 */
@Subcomponent
public interface SnsFragmentComponent {

    /**
     * One builder yields one component, and the Fragment is bound once per built component, so
     * take a new builder from the parent for each fragment.
     */
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        Builder fragment(Fragment fragment);

        /**
         * Each build creates a separate component, so two builds with different fragments give two
         * independent graphs.
         */
        SnsFragmentComponent build();
    }

    /**
     * Nested module for fragment-level bindings; generated factories for it, such as the
     * activity-from-fragment factory in this package, read the Fragment bound by the builder.
     */
    @dagger.Module
    abstract class FragmentModule {
    }

    /**
     * Call sites reach features through these method names, so renaming a method breaks its
     * callers even when the returned type stays the same; the order of the methods does not matter
     * to Dagger.
     */
    FollowersComponent followersComponent();

    /**
     * FollowingComponent is a separate type from FollowersComponent even though both come from the
     * followers package.
     */
    FollowingComponent followingComponent();

    LiveTabComponent liveTabComponent();

    CurrencyInfoComponent currencyInfoComponent();

    PaymentComponent paymentComponent();

    SocialMediaComponent socialMediaComponent();

    ChatMessagesComponent chatMessagesComponent();

    LeaderboardMainComponent leaderboardMainComponent();

    LeaderboardComponent leaderboardComponent();

    GiftMenuComponent giftMenuComponent();

    CustomizableGiftComponent customizableGiftComponent();

    GameGiftComponent gameGiftComponent();

    LevelStreamerProgressComponent levelStreamerProgressComponent();

    LevelViewerProgressComponent levelViewerProgressComponent();

    LevelsInfoComponent levelsInfoComponent();

    ViewerLevelUpInfoComponent viewerLevelUpInfoComponent();

    BroadcastComponent broadcastComponent();

    BroadcastEndExtendedComponent broadcastEndExtendedComponent();

    BroadcastEndViewerAllViewersComponent broadcastEndViewerAllViewersComponent();

    BroadcastEndViewerComponent broadcastEndViewerComponent();

    BroadcastTimedIconComponent broadcastTimedIconComponent();

    BroadcastContestPreviewComponent broadcastContestPreviewComponent();

    AnnouncementComponent announcementComponent();

    GiftDropRateComponent giftDropRateComponent();

    MysteryBoxDropRateComponent mysteryBoxDropRateComponent();

    /**
     * The method name drops the Live prefix of LiveMarqueeComponent, so search by type when
     * tracing its uses.
     */
    LiveMarqueeComponent marqueeComponent();

    DiamondDialogComponent diamondDialogComponent();

    RewardMenuComponent rewardMenuComponent();

    ReportStreamComponent reportStreamComponent();

    /**
     * ConsumablesUseSpotlightComponent and SpotlightComponent below are distinct types from
     * different packages, each with its own accessor.
     */
    ConsumablesUseSpotlightComponent consumablesUseSpotlightComponent();

    SpotlightComponent spotlightComponent();

    BattlesTagComponent battlesTagComponent();

    BattlesChallengesComponent battlesChallengesComponent();

    BattlesStartComponent battlesStartComponent();

    BattlesLoadingComponent battlesLoadingComponent();

    BattleTopFansComponent battleTopFansComponent();

    /**
     * The method name battleTopFansComponentTabsComponent does not match its
     * BattleTopFansTabsComponent type; callers use the name as written.
     */
    BattleTopFansTabsComponent battleTopFansComponentTabsComponent();

    DiamondMilestonesHistoryComponent diamondMilestonesHistoryComponent();

    DiamondMilestoneComponent diamondMilestoneComponent();

    NewGifterBonusComponent newGifterBonusComponent();

    VideoCallComponent videoCallComponent();

    IncomingVideoCallComponent incomingVideoCallComponent();

    PurchaseConsumablesComponent purchaseConsumablesComponent();

    ConsumablesComponent consumablesComponent();

    ConsumablesKeyComponent consumablesKeyComponent();

    /**
     * Three mystery box types are served here: this use component, MysteryBoxDropRateComponent and
     * PurchaseConsumablesMysteryBoxDetailsComponent, each with its own accessor.
     */
    ConsumablesUseMysteryBoxComponent consumablesUseMysteryBoxComponent();

    ConsumablesBattleSkipComponent consumablesBattleSkipComponent();

    StreamerProfileComponent streamerProfileComponent();

    StreamerProfileBottomSheetComponent streamerProfileBottomSheetComponent();

    LiveBonusAvailableDialogComponent liveBonusAvailableDialogComponent();

    MiniProfileComponent miniProfileComponent();

    StreamHistoryComponent streamHistoryComponent();

    ClaimCodeComponent claimCodeComponent();

    BouncersComponent bouncersComponent();

    BlockedUsersComponent blockedUsersComponent();

    StreamerEffectsBottomSheetComponent streamerEffectsBottomSheetComponent();

    /**
     * ConsumablesUseBoostComponent and ConsumablesMultiUseSelectorComponent both come from the
     * consumables.useboost package but are separate accessors.
     */
    ConsumablesUseBoostComponent consumablesUseBoostComponent();

    ConsumablesShoutoutComponent consumablesShoutoutComponent();

    ShoutoutsComponent shoutoutsComponent();

    GuestNavigationComponent guestNavigationComponent();

    /**
     * The accessor is named in the singular while its type GuestRequestsComponent is plural.
     */
    GuestRequestsComponent guestRequestComponent();

    GuestMenuComponent guestMenuComponent();

    NextGuestNavigationComponent nextGuestNavigationComponent();

    NextGuestSettingsComponent nextGuestSettingsComponent();

    ConsumablesBattleStreakSaverComponent consumablesBattleStreakSaverComponent();

    /**
     * Returns SnsFiltersComponent from the live.filters.di package under the shorter name
     * filtersComponent.
     */
    SnsFiltersComponent filtersComponent();

    StreamerSettingsComponent streamerSettingsComponent();

    ScheduledShowsComponent scheduledShowsComponent();

    /**
     * Serves FavoriteNotificationsTakeoverComponent under a name without the Favorite prefix.
     */
    FavoriteNotificationsTakeoverComponent notificationsTakeoverComponent();

    NotificationPermissionsComponent notificationPermissionsComponent();

    FollowerBlastComponent followerBlastComponent();

    BlockDurationMenuComponent blockDurationMenuComponent();

    BlockedUsersByBouncerComponent blockedUsersByBouncerComponent();

    ConsumablesMultiUseSelectorComponent consumablesMultiUseSelectorComponent();

    /**
     * The name drops the Purchase prefix of PurchaseConsumablesMysteryBoxDetailsComponent.
     */
    PurchaseConsumablesMysteryBoxDetailsComponent consumablesMysteryBoxDetailsComponent();

    ContestResultDialogComponent contestResultDialogComponent();

    ContestResultsComponent contestResultsComponent();

    DiscoverCategoryComponent discoverCategoryComponent();

    /**
     * Serves ReactionGiftsPanelComponent under a name without the Panel suffix.
     */
    ReactionGiftsPanelComponent reactionGiftsComponent();

    /**
     * This type comes from the com.selvetor.safety package, not from io.wondrous.sns, yet it
     * is still built on this fragment binding.
     */
    SafetyPledgeComponent safetyPledgeComponent();

    /**
     * Returns SnsRechargeAccountComponent, a different type from the RechargeFlowComponent that
     * the parent SnsLiveComponent exposes directly.
     */
    SnsRechargeAccountComponent rechargeComponent();

    ViewerFirstGiftComponent viewerFirstGiftComponent();

    ViewerGrantedXpComponent viewerGrantedXpComponent();

    ViewerLevelUpServiceComponent viewerLevelUpServiceComponent();

    ToolsMenuComponent toolsMenuComponent();

    /**
     * New features are added as further methods like this one, and Dagger must be able to build
     * each from this graph or compilation fails.
     */
    LiveOnboardingNueComponent liveOnboardingNueComponent();
}
