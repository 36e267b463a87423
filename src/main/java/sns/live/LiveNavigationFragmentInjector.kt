/*
 * Injects dependencies into a set of fragments, dialogs and one media worker by branching on a
 * numeric class id. Each injector is built with the host it serves and that host's id. inject
 * casts the host to the expected type, walks from it to a component, and calls that component's
 * inject method. The id and the host type must match, because every branch uses an unchecked cast
 * that throws ClassCastException on a mismatch. Any id outside 0 to 28 falls to the media worker
 * branch.
 */
package sns.live

import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.follower_blast.FollowerBlastDialogFragment
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressFragment
import io.wondrous.sns.livebonus.LiveBonusAvailableDialog
import io.wondrous.sns.liveonboarding.streamer.StreamerFirstGiftDialog
import io.wondrous.sns.mysterywheel.GameGiftDialog
import io.wondrous.sns.nextdate.dateshistory.DatesFragment
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterDialogFragment
import io.wondrous.sns.nextguest.navigation.NextGuestNavigationFragment
import io.wondrous.sns.nextguest.settings.NextGuestSettingsFragment
import io.wondrous.sns.payments.google.GooglePaymentSelectorFragment
import io.wondrous.sns.rewards.RewardMenuFragment
import io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsFragment
import io.wondrous.sns.scheduledshows.list.ScheduledShowsFragment
import io.wondrous.sns.socialmedia.SocialMediaFragment
import io.wondrous.sns.socialmedia.SocialMediaInputFragment
import io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetFragment
import io.wondrous.sns.streamer.effects.StreamerTouchUpBottomSheetFragment
import io.wondrous.sns.streamer.settings.StreamerSettingBottomSheetFragment
import io.wondrous.sns.streamhistory.history.StreamHistoryFragment
import io.wondrous.sns.streamhistory.newfans.StreamNewFansFragment
import io.wondrous.sns.streamhistory.topgifters.StreamNoDiamondsFragment
import io.wondrous.sns.streamhistory.topgifters.StreamTopGiftersFragment
import io.wondrous.sns.streamhistory.viewers.StreamViewersFragment
import io.wondrous.sns.verification.SolicitVerificationFragment
import io.wondrous.sns.verification.component
import io.wondrous.sns.verification.liveness.LivenessFlowFragment
import io.wondrous.sns.verification.liveness.LivenessFlowFragmentV2
import io.wondrous.sns.verification.terms.VerificationTermsFragment
import io.wondrous.sns.verification.verificationUiComponent
import sns.media.uploader.MediaUploadComponent
import sns.media.uploader.work.MediaProcessingWorker

/**
 * injectable is the host used to reach a component, and classId selects the branch. T is only the
 * static type of the argument to inject, which each branch casts again.
 */
class LiveNavigationFragmentInjector<T : Any>(val injectable: SnsInjectable<*>, val classId: Int) : SnsInjector<T> {
  override fun inject(`object`: T) {
    // Example: id 0 from LiveNavigationFragment goes through snsComponent, then feedComponent,
    // then inject, with the argument cast to LiveNavigationFragment.
    when (classId) {
      0 -> (injectable as LiveNavigationFragment).snsComponent().feedComponent().inject(`object` as LiveNavigationFragment)
      // The host's accessor differs by branch: snsFragmentComponent, fragmentComponent or
      // snsComponent, each giving the parent of the named subcomponent.
      1 -> (injectable as FollowerBlastDialogFragment).snsFragmentComponent().followerBlastComponent().inject(`object` as FollowerBlastDialogFragment)
      2 -> (injectable as LevelStreamerProgressFragment).snsFragmentComponent().levelStreamerProgressComponent().inject(`object` as LevelStreamerProgressFragment)
      3 -> (injectable as LevelViewerProgressFragment).snsFragmentComponent().levelViewerProgressComponent().inject(injectable)
      4 -> (injectable as LiveBonusAvailableDialog).snsFragmentComponent().liveBonusAvailableDialogComponent().inject(`object` as LiveBonusAvailableDialog)
      // This branch reaches its component through Injector.get on the fragment's context, so
      // requireContext throws IllegalStateException if the dialog is not attached.
      5 -> Injector.get((injectable as StreamerFirstGiftDialog).requireContext()).streamerFirstGiftComponent().inject(`object` as StreamerFirstGiftDialog)
      6 -> (injectable as GameGiftDialog).snsFragmentComponent().gameGiftComponent().inject(`object` as GameGiftDialog)
      // Ids 7 and 8 share nextDateComponent, so it needs an inject overload for each of the two
      // types.
      7 -> (injectable as DatesFragment).snsComponent().nextDateComponent().inject(`object` as DatesFragment)
      8 -> (injectable as StreamerNextDateFilterDialogFragment).snsComponent().nextDateComponent().inject(`object` as StreamerNextDateFilterDialogFragment)
      9 -> (injectable as NextGuestNavigationFragment).fragmentComponent().nextGuestNavigationComponent().inject(`object` as NextGuestNavigationFragment)
      10 -> (injectable as NextGuestSettingsFragment).fragmentComponent().nextGuestSettingsComponent().inject(`object` as NextGuestSettingsFragment)
      // The payment branch goes two levels deep, through paymentComponent and then
      // googleComponent.
      11 -> (injectable as GooglePaymentSelectorFragment).fragmentComponent().paymentComponent().googleComponent().inject(`object` as GooglePaymentSelectorFragment)
      12 -> (injectable as RewardMenuFragment).snsFragmentComponent().rewardMenuComponent().inject(injectable)
      13 -> (injectable as ScheduledShowDetailsFragment).fragmentComponent().scheduledShowsComponent().inject(`object` as ScheduledShowDetailsFragment)
      // Ids 13 and 14 share scheduledShowsComponent and differ only in the cast target.
      14 -> (injectable as ScheduledShowsFragment).fragmentComponent().scheduledShowsComponent().inject(`object` as ScheduledShowsFragment)
      15 -> (injectable as SocialMediaFragment).snsFragmentComponent().socialMediaComponent().inject(`object` as SocialMediaFragment)
      16 -> (injectable as SocialMediaInputFragment).snsFragmentComponent().socialMediaComponent().inject(injectable)
      17 -> (injectable as StreamerEffectsBottomSheetFragment).snsFragmentComponent()
          .streamerEffectsBottomSheetComponent().inject(injectable)
      18 -> (injectable as StreamerTouchUpBottomSheetFragment).snsFragmentComponent()
          .streamerEffectsBottomSheetComponent().inject(injectable)
      19 -> (injectable as StreamerSettingBottomSheetFragment).fragmentComponent()
          .streamerSettingsComponent().inject(injectable)
      20 -> (injectable as StreamHistoryFragment).fragmentComponent().streamHistoryComponent().inject(`object` as StreamHistoryFragment)
      // Ids 21 to 24 all go through snsComponent().streamOverviewComponent() and differ only in
      // the type the argument is cast to.
      21 -> (injectable as StreamNewFansFragment).snsComponent().streamOverviewComponent().inject(`object` as StreamNewFansFragment)
      22 -> (injectable as StreamNoDiamondsFragment).snsComponent().streamOverviewComponent().inject(`object` as StreamNoDiamondsFragment)
      23 -> (injectable as StreamTopGiftersFragment).snsComponent().streamOverviewComponent().inject(`object` as StreamTopGiftersFragment)
      24 -> (injectable as StreamViewersFragment).snsComponent().streamOverviewComponent().inject(`object` as StreamViewersFragment)
      // Like id 5, this branch goes through the context, here via the verificationUiComponent
      // extension, so it also needs an attached fragment.
      25 -> (injectable as SolicitVerificationFragment).requireContext().verificationUiComponent().inject(`object` as SolicitVerificationFragment)
      // Ids 26 to 28 use the verification component extension and pick the liveness or terms
      // subcomponent.
      26 -> (injectable as LivenessFlowFragment).component().liveness().inject(`object` as LivenessFlowFragment)
      27 -> (injectable as LivenessFlowFragmentV2).component().liveness().inject(`object` as LivenessFlowFragmentV2)
      // Every id not matched above, including negative ids and ids above 28, goes to the
      // MediaProcessingWorker branch, whose component property is cast to MediaUploadComponent.
      28 -> (injectable as VerificationTermsFragment).component().terms().inject(`object` as VerificationTermsFragment)
      else -> ((injectable as MediaProcessingWorker).component as MediaUploadComponent).inject(`object` as MediaProcessingWorker)
    }
  }
}
