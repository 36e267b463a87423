/*
 * Chooses, from a one-shot LiveDataEvent, which follower-blast dialog to show. When sending is
 * allowed it shows the compose dialog. Otherwise it shows a denial dialog saying how long until
 * the user may send again. Any dialog of either kind already attached under its tag is removed
 * first. The wait is split from expirationInSeconds into whole hours and leftover minutes, which
 * pick the message template and plural strings.
 */
package io.wondrous.sns.follower_blast

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.Fragments
import com.meetme.util.android.SimpleDialogFragment
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsFollowerBlast
import java.util.concurrent.TimeUnit
import sns.core.R

class FollowerBlastHelper {
    companion object {
        @JvmStatic
        fun showFollowerBlastDialog(event: LiveDataEvent<SnsFollowerBlast>, manager: FragmentManager, res: Resources) {
            // contentIfNotHandled yields null for an event already handled, and then nothing is
            // removed or shown.
            val snsFollowerBlast = event.contentIfNotHandled ?: return

            // Existing dialogs are looked up by the same tags used when showing them below, so a
            // repeat call replaces them rather than stacking them.
            val followerBlastFragment = manager.findFragmentByTag(FollowerBlastDialogFragment::class.java.simpleName)
            Fragments.remove(manager, followerBlastFragment)
            val followerBlastDeniedFragment = manager.findFragmentByTag("FollowerBlastDeniedDialog")
            Fragments.remove(manager, followerBlastDeniedFragment)

            if (snsFollowerBlast.canSendFollowerBlast) {
                FollowerBlastDialogFragment().show(manager, FollowerBlastDialogFragment::class.java.simpleName)
            } else {

                SimpleDialogFragment.Builder()
                        .setTitle(R.string.sns_favorites_blast_denied_title)
                        .setMessage(with(snsFollowerBlast.expirationInSeconds) {
                            // Both values truncate, and leftover seconds are dropped. Example:
                            // 5430 s gives hours 1 and minutes 30 (5430/60 = 90, 90 % 60 = 30), so
                            // the two-part body is used.
                            val hours = TimeUnit.SECONDS.toHours(this.toLong()).toInt()
                            val minutes = TimeUnit.SECONDS.toMinutes(this.toLong()).rem(60).toInt()
                            // Hours with minutes uses the two-argument template. Hours alone (7200
                            // s) or minutes alone (600 s gives 10) uses the single template. Under
                            // 60 s, including 0, falls back to the less-than-a-minute phrase.
                            when {
                                hours > 0 -> {
                                    val hoursFull =
                                            res.getQuantityString(
                                                    sns.common.ui.R.plurals.sns_duration_hours_full,
                                                    hours,
                                                    hours
                                            )
                                    if (minutes > 0) {
                                        val minutesFull =
                                                res.getQuantityString(
                                                        sns.common.ui.R.plurals.sns_duration_minutes_full,
                                                        minutes,
                                                        minutes
                                                )
                                        res.getString(
                                                R.string.sns_favorites_blast_denied_body_multiple,
                                                hoursFull,
                                                minutesFull
                                        )
                                    } else
                                        res.getString(
                                                R.string.sns_favorites_blast_denied_body_single,
                                                hoursFull
                                        )
                                }
                                minutes > 0 -> {
                                    val minutesFull =
                                            res.getQuantityString(
                                                    sns.common.ui.R.plurals.sns_duration_minutes_full,
                                                    minutes,
                                                    minutes
                                            )
                                    res.getString(R.string.sns_favorites_blast_denied_body_single, minutesFull)
                                }
                                else -> {
                                    res.getString(R.string.sns_favorites_blast_denied_body_single,
                                            res.getString(sns.common.ui.R.string.sns_duration_less_than_minute))
                                }
                            }

                        })
                        .apply { mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok }
                        .show(manager, "FollowerBlastDeniedDialog")
            }
        }
    }
}
