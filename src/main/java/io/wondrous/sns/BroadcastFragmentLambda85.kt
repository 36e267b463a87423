/*
 * Runs one of several BroadcastFragment actions, chosen by the id fixed at construction. Each
 * branch casts the incoming value to the type it needs: TopFansTabsData, Boolean, SnsBattle or
 * String. A wrong type for that id throws ClassCastException. Ids 0 through 8 act on the fragment
 * and return Unit. Every other id plays a sound and returns what playSoundCompletable gives back,
 * so only that branch yields a useful result.
 */
package io.wondrous.sns

import android.view.View

import com.meetme.util.android.os.toParcelableDataArgs

import io.wondrous.sns.battles.topfans.BattleTopFansTabFragment
import io.wondrous.sns.battles.topfans.TopFansTabsData
import io.wondrous.sns.data.model.battles.SnsBattle

import sns.core.R

// Shared callback for several BroadcastFragment subscriptions, selected by id
class BroadcastFragmentLambda85(private val fragment: BroadcastFragment, private val id: Int) :
  (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    when (id) {
      0 -> {
        fragment.enableNotificationsSnackbar?.dismiss()
        // Clearing the reference means a repeated id 0 call finds null and the safe call does
        // nothing.
        fragment.enableNotificationsSnackbar = null
        return Unit
      }
      5 -> {
        val topFansData = it as TopFansTabsData
        // The arguments must be set before show so the dialog can read the top fans data when it
        // is created.
        val battlePlayerStatsFragment = BattleTopFansTabFragment().apply {
          arguments = topFansData.toParcelableDataArgs()
        }
        // Shown in the child fragment manager under this tag, so it belongs to this fragment and
        // goes away with it.
        battlePlayerStatsFragment.show(fragment.childFragmentManager, "BattleTopFansTabFragment")
        return Unit
      }
      2 -> {
        fragment.onLeftGiftClicked()
        return Unit
      }
      3 -> {
        fragment.onRightGiftClicked()
        return Unit
      }
      4 -> {
        val isPlayerA = it as Boolean
        fragment.battlesView.setTopFansListener(isPlayerA)
        return Unit
      }
      6 -> {
        val data = it as SnsBattle
        fragment.doOnBattlesLoadingEnd(data)
        return Unit
      }
      1 -> {
        fragment.battlesView.hideGiftOnboardingTooltip()
        // Ids 1 and 7 mirror each other: 1 hides the timed icon container and emits false on
        // videoAdHiddenSubject, and 7 shows it and emits true. If no fragment sits in the
        // container, the visibility change is skipped, but the emit still happens.
        fragment.childFragmentManager.findFragmentById(R.id.sns_timed_icon_container)?.view?.visibility = View.GONE
        fragment.broadcastViewModel.notificationsUseCase.videoAdHiddenSubject.onNext(false)
        return Unit
      }
      7 -> {
        fragment.childFragmentManager.findFragmentById(R.id.sns_timed_icon_container)?.view?.visibility = View.VISIBLE
        fragment.broadcastViewModel.notificationsUseCase.videoAdHiddenSubject.onNext(true)
        return Unit
      }
      8 -> {
        val isGuestBroadcast = it as Boolean
        fragment.toggleGiftIconAnimation(isGuestBroadcast)
        return Unit
      }
      else -> {
        // This branch covers any id outside 0 to 8, such as 9 or -1.
        val audioEffectPath = it as String
        return fragment.soundManager.playSoundCompletable(audioEffectPath)
      }
    }
  }
}
