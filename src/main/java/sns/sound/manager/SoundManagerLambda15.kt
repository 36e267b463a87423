/*
 * Function object holding two captured values; invoke reads p1 and acts according to classId. Ids
 * 0 and 1 clean up a manager's download or load map after an error and log it. The other ids
 * update views: tag section visibility, VIP progress segments built from badge tiers, a days-left
 * label, view swaps driven by a VIP flag, and a click listener. first and second are cast per
 * case, so pairing a classId with the wrong captured values throws ClassCastException.
 */
package sns.sound.manager

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Views
import com.meetme.util.androidx.fragment.getColor
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.model.SnsBadgeTier
import java.io.File
import kotlin.Unit
import sns.tags.selection.`TagsAdapter$$ExternalSyntheticLambda0`
import sns.vip.progress.panel.VipProgressPanelFragment
import sns.vip.settings.VipSettingsFragment
import sns.vip.view.SnsSegmentedProgressView

/** Shared callback with two captured values; the behavior is chosen by [classId]. */
class SoundManagerLambda15 : (Any?) -> Any? {

    public constructor(classId: Int, first: Any?, second: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    public override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                val manager: SnsSoundManager = this.first as SnsSoundManager
                val url: String = this.second as String
                // Case 0 drops the URL's cached download so the next request downloads it again,
                // then logs p1.
                manager.downloadUrlTasks.remove(url)
                manager.logger.trackException(SnsException("Unable to download sound file", p1 as Throwable))
                return Unit
            }
            1 -> {
                val manager: SnsSoundManager = this.first as SnsSoundManager
                val file: File = this.second as File
                // Case 1 does the same for the file's cached load, keyed by absolute path.
                manager.loadSoundFileTasks.remove(file.absolutePath)
                manager.logger.trackException(SnsException("Unable to load sound file", p1 as Throwable))
                return Unit
            }
            2 -> {
                val view: View = this.first as View
                val recyclerView: RecyclerView = this.second as RecyclerView
                val visible: Boolean = p1 as Boolean
                // One flag drives both tag titles and the recycler view together.
                Views.setVisible(
                    visible,
                    view.findViewById<View>(sns.tags.R.id.sns_tags_subtitle),
                    view.findViewById<View>(sns.tags.R.id.sns_tags_main_title),
                    recyclerView
                )
                return Unit
            }
            3 -> {
                val progressView: SnsSegmentedProgressView = this.first as SnsSegmentedProgressView
                val fragment: VipProgressPanelFragment = this.second as VipProgressPanelFragment
                @Suppress("UNCHECKED_CAST")
                val tiers: Set<SnsBadgeTier> = p1 as Set<SnsBadgeTier>
                // One start/end colour segment per recognised tier, in the set's iteration order.
                // mapNotNullTo skips the nulls, so for example {TIER_1, TIER_NONE} yields one
                // segment and an empty set clears all segments.
                progressView.segments = tiers.mapNotNullTo(ArrayList<SnsSegmentedProgressView.Segment>()) {
                    when (it) {
                        SnsBadgeTier.TIER_1 -> {
                            SnsSegmentedProgressView.Segment(
                                fragment.getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_1),
                                fragment.getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_1)
                            )
                        }
                        SnsBadgeTier.TIER_2 -> {
                            SnsSegmentedProgressView.Segment(
                                fragment.getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_2),
                                fragment.getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_2)
                            )
                        }
                        SnsBadgeTier.TIER_3 -> {
                            SnsSegmentedProgressView.Segment(
                                fragment.getColor(sns.vip.res.R.color.sns_vip_progress_start_tier_3),
                                fragment.getColor(sns.vip.res.R.color.sns_vip_progress_end_tier_3)
                            )
                        }
                        else -> {
                            null
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val textView: TextView = this.first as TextView
                val fragment: VipProgressPanelFragment = this.second as VipProgressPanelFragment
                val daysLeft: Int = p1 as Int
                // daysLeft fills the string's format argument; the label is shown only once a
                // value arrives.
                textView.text = fragment.getString(sns.vip.res.R.string.sns_vip_settings_progress_days_left, daysLeft)
                textView.visibility = View.VISIBLE
                return Unit
            }
            5 -> {
                val label: TextView = this.first as TextView
                val layout: LinearLayout = this.second as LinearLayout
                val isVip: Boolean = p1 as Boolean
                // Exactly one of the two views shows: isVip true shows the label and hides the
                // layout, false does the reverse.
                label.visibility = if (isVip) View.VISIBLE else View.GONE
                layout.visibility = if (isVip.not()) View.VISIBLE else View.GONE
                return Unit
            }
            6 -> {
                val view: View = this.first as View
                val fragment: VipSettingsFragment = this.second as VipSettingsFragment
                val url: String = p1 as String
                // Each emitted URL replaces the view's click listener with one bound to this
                // fragment and that URL.
                view.setOnClickListener(`TagsAdapter$$ExternalSyntheticLambda0`(29, fragment, url))
                return Unit
            }
            else -> {
                // Every classId above 6 lands here: the same either/or swap as case 5, applied to
                // the progress bar.
                val progressBar: ProgressBar = this.first as ProgressBar
                val layout: LinearLayout = this.second as LinearLayout
                val isVip: Boolean = p1 as Boolean
                progressBar.visibility = if (isVip) View.VISIBLE else View.GONE
                layout.visibility = if (isVip.not()) View.VISIBLE else View.GONE
                return Unit
            }
        }
    }

    /**
     * Selects the branch in invoke; fixed at construction.
     */
    private var classId: Int

    /**
     * Captured values whose types depend on classId.
     */
    private var first: Any?

    private var second: Any?
}
