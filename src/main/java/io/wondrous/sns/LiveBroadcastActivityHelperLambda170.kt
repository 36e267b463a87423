/*
 * Handles clicks for many views of the live broadcast screen, with the instance's classId choosing
 * which helper action runs. Several ids share one action; for example, 0, 3, 11 and 12 all toggle
 * views. Subscriptions started here are added to disposable containers, so they are released
 * together with their owners.
 */
package io.wondrous.sns

import android.view.View

import com.meetme.util.android.Bundles

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.BroadcastViewModelLambda57
import io.wondrous.sns.broadcast.BroadcastViewModelLambda58
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.rewards.RewardMenuFragment

import sns.core.R

class LiveBroadcastActivityHelperLambda170(val helper: LiveBroadcastActivityHelper,
										   val classId: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (classId) {
			0 -> {
				helper.onToggleViewsClicked()
			}
			1 -> {
				helper.showSpotlightsDetails()
			}
			2 -> {
				// Loads the live config off the main thread and passes the result, on the main
				// thread, to LiveBroadcastActivityHelperLambda226 with id 15.
				helper.mDisposables.add(
					helper.mConfigRepository.getLiveConfig()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(LiveBroadcastActivityHelperLambda226(helper, 15))
				)
			}
			3 -> {
				helper.onToggleViewsClicked()
			}
			4 -> {
				// A pending profile roadblock takes precedence over joining as a guest.
				if (helper.mShouldShowRoadblock) {
					helper.showProfileRoadblockDialog()
				} else {
					helper.mNextGuestNavViewModel.onViewerJoinClicked()
				}
			}
			5 -> {
				helper.showSpotlightsDetails()
			}
			6 -> {
				helper.onShowViewersClicked()
			}
			7 -> {
				helper.onShowViewersClicked()
			}
			8 -> {
				helper.onHeaderClicked()
			}
			9 -> {
				helper.onHeaderClicked()
			}
			10 -> {
				val broadcastViewModel: BroadcastViewModel = helper.mBroadcastViewModel
				// Top streamer config is read on an io thread and delivered on the main thread to
				// the view model's own handlers, and the subscription is kept in the view model's
				// disposables.
				val configUpdates = broadcastViewModel.topStreamerConfig
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
				val onConfig = BroadcastViewModelLambda57(broadcastViewModel, 25)
				with(broadcastViewModel) {
					disposables += configUpdates.subscribe(BroadcastViewModelLambda58(onConfig, 13))
				}
			}
			11 -> {
				helper.onToggleViewsClicked()
			}
			12 -> {
				helper.onToggleViewsClicked()
			}
			13 -> {
				helper.mGuestViewModel.terminateOwnGuestBroadcast()
			}
			14 -> {
				if (helper.mShouldShowRoadblock) {
					helper.showProfileRoadblockDialog()
				} else {
					val rewardProviderItems = helper.mRewardProviderItems
					// With exactly one reward provider, that provider opens directly; a null or
					// empty list, or several providers, falls through to the reward menu, so two
					// providers show the menu.
					if (rewardProviderItems != null && rewardProviderItems.size == 1) {
						rewardProviderItems[0].first
								.open(
										helper.mActivity.getString(R.string.sns_reward_video_message_title),
										"live_gifts"
								)
					} else {
						val rewardFragment = RewardMenuFragment()
						val builder = Bundles.Builder()
						builder.bundle.putString(RewardMenuFragment.ARG_PLACEMENT_NAME, "live_gifts")
						rewardFragment.arguments = builder.build()
						helper.mRewardMenuFragment = rewardFragment
						rewardFragment.show(helper.supportFragmentManager, RewardMenuFragment.TAG)
						helper.mRewardMenuTooltipPreference.set(-1L)
						helper.hideRewardsMenuTooltip()
					}
				}
			}
			15 -> {
				helper.onCreateGoalClicked()
			}
			else -> {
				// Only viewers can follow here: the feed is marked for refresh, the current
				// streaming fragment (if one exists) follows with source broadcast_header, and the
				// favorite-streamer tooltip is hidden.
				if (!helper.mIsBroadcaster) {
					helper.isActionBlocked(ActionType.FAVOURITE_STREAMER)
					helper.mLiveFlags.needsRefreshFeed = true
					helper.getCurrentStreamingFragment()?.onFollow("broadcast_header")
					helper.mLiveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_favorite_streamer)
				}
			}
		}
	}

}
