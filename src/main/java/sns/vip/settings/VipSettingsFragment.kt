/*
 * Shows the VIP settings screen: it injects two view models, an economy manager and a theme,
 * inflates the settings layout, and in onViewCreated binds each view-model stream to the
 * visibility and text of the views for the lifetime of the view. Data flows from view-model
 * emissions into the views, and user input flows back through settingSubject for the two switches
 * and vipSupportSelected for the support row. The VIP and non-VIP subscribers toggle the same
 * containers, so the last of userTier, vipProgressData and nonVipProgressData to fire decides
 * which header and progress block show. A settings change only sets a flag, and the confirmation
 * toast appears when the fragment stops.
 */
package sns.vip.settings

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.meetme.util.android.EmailUtils
import com.meetme.util.androidx.lifecycle.observe
import com.squareup.phrase.Phrase
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.economy.SnsEconomyManager
import sns.vip.R
import sns.vip.VipComponent
import sns.vip.data.events.VipSettingsEvent
import sns.vip.progress.VipProgressRemainingTimeFormatter
import sns.vip.utils.SnsBadgeTierUtils
import sns.vip.view.SnsSegmentedProgressView

/**
 * Reads ARG_APP_VERSION and ARG_APP_NAME from its arguments only to build the support e-mail; an
 * absent value is written into the body as the text "null" by the string template.
 */
class VipSettingsFragment : SnsMaterialFragment() {

    /**
     * Supplies loading state, the user's tier, and both the VIP and non-VIP progress streams
     * observed in onViewCreated.
     */
    @field:[Inject ViewModel]
    internal lateinit var vipProgressSettingsPageViewModel: VipProgressSettingsPageViewModel
    /**
     * Supplies the disabled state, info URL, support visibility, support e-mail target and switch
     * states, and receives switch and support events.
     */
    @field:[Inject ViewModel]
    internal lateinit var vipSettingsViewModel: VipSettingsViewModel

    /**
     * Used only for the currency name in the amount-left-to-next-tier labels.
     */
    @Inject
    lateinit var economyManager: SnsEconomyManager

    /**
     * Exposed to the base class through the snsTheme override below.
     */
    @JvmField
    @Inject
    var internalTheme: SnsTheme? = null

    /**
     * This is set from each vipSettingsChanged emission and cleared once the toast is shown in
     * onStop.
     */
    private var configChanged = false

    override val snsTheme: SnsTheme? get() = internalTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every lateinit field is set before the base
        // class's attach step and before any later callback reads it.
        VipComponent
            .requireFragmentComponent(requireContext(), this)
            .settings()
            .inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sns_vip_settings_menu, container, false)
    }

    override fun onStop() {
        // At most one toast per stop, however many changes were emitted while the screen was
        // visible; resetting the flag keeps the next stop silent unless another change arrives.
        if (configChanged) {
            longToast(sns.vip.res.R.string.sns_vip_settings_toast)
            configChanged = false
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view is looked up once here and captured by the observer lambdas below, which
        // observe through viewLifecycleOwner and so stop with this view.
        val progressBar = view.findViewById<ProgressBar>(R.id.sns_vip_settings_progress_bar)
        val topLevelContent = view.findViewById<LinearLayout>(R.id.sns_vip_settings_top_level_content_container)
        val uiDisabledTextView = view.findViewById<TextView>(R.id.sns_vip_ui_disabled)

        // Vip info under header
        val headerBadgeRankContainer = view.findViewById<ConstraintLayout>(R.id.sns_vip_settings_header_badge_rank_container)
        val badgeRankImage = view.findViewById<ImageView>(R.id.sns_vip_header_badge_rank_image)
        val badgeRankTextView = view.findViewById<TextView>(R.id.sns_vip_header_badge_rank_text)
        val expireTextView = view.findViewById<TextView>(R.id.sns_vip_header_expiration_text)

        val progressContainer = view.findViewById<ConstraintLayout>(R.id.sns_vip_progress_container)
        val progressDaysLeftTextView = view.findViewById<TextView>(R.id.sns_vip_progress_remaining)
        val timeRemainingCountdownTextView: TextView = view.findViewById(R.id.sns_vip_time_remaining_countdown)
        val progressSegmentedProgressView = view.findViewById<SnsSegmentedProgressView>(R.id.sns_vip_segmented_progress_bar)
        val progressRemainingLabel = view.findViewById<TextView>(R.id.sns_vip_progress_label)
        val vipBadgeProgressInfo = view.findViewById<TextView>(R.id.sns_vip_badge_info_text)

        val entranceSwitch = view.findViewById<SwitchCompat>(R.id.sns_vip_settings_entrance_switch)
        val badgeSwitch = view.findViewById<SwitchCompat>(R.id.sns_vip_settings_badge_switch)

        val nonVipHeaderContainer = view.findViewById<ConstraintLayout>(R.id.sns_non_vip_settings_header_container)
        val nonVipProgressContainer = view.findViewById<ConstraintLayout>(R.id.sns_non_vip_progress_container)
        val nonVipDaysLeftTextView = view.findViewById<TextView>(R.id.sns_non_vip_days_remaining)
        val nonVipTimeRemainingCountdownTextView = view.findViewById<TextView>(R.id.sns_non_vip_time_remaining_countdown)
        val nonVipProgressEndRangeTextView = view.findViewById<TextView>(R.id.sns_non_vip_end_range)
        val nonVipProgressPointsRemainingLabelView = view.findViewById<TextView>(R.id.sns_non_vip_progress_label)
        val nonVipSegmentedProgressBar = view.findViewById<SnsSegmentedProgressView>(R.id.sns_non_vip_segmented_progress_view)

        // Info / support information under header
        val infoView = view.findViewById<View>(R.id.sns_vip_settings_info)
        val supportView = view.findViewById<View>(R.id.sns_vip_settings_contact_support)

        // One formatter, tied to the view's context, serves both the VIP and non-VIP countdowns.
        val timeRemainingFormatter = VipProgressRemainingTimeFormatter(view.context)

        // The click only emits; the mail app opens later, when vipSettingsViewModel answers on
        // openVipSupport.
        supportView.setOnClickListener {
            vipSettingsViewModel.vipSupportSelected.onNext(Unit)
        }

        // isLoading and showUiDisabled both write topLevelContent visibility, so the later
        // emission wins. For example, isLoading false followed by showUiDisabled true leaves the
        // content hidden.
        vipProgressSettingsPageViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            progressBar.isVisible = isLoading
            topLevelContent.isVisible = !isLoading
        }

        vipSettingsViewModel.showUiDisabled.observe(viewLifecycleOwner) { showDisabled ->
            uiDisabledTextView.isVisible = showDisabled
            topLevelContent.isVisible = !showDisabled
        }

        // Any tier other than TIER_NONE shows the VIP header and both switches and hides both
        // non-VIP containers. TIER_NONE does the reverse and also hides progressContainer, which
        // only vipProgressData makes visible again.
        vipProgressSettingsPageViewModel.userTier.observe(viewLifecycleOwner) { tier ->
            if (tier != SnsBadgeTier.TIER_NONE) {
                headerBadgeRankContainer.isVisible = true
                entranceSwitch.isVisible = true
                badgeSwitch.isVisible = true
                nonVipHeaderContainer.isVisible = false
                nonVipProgressContainer.isVisible = false
            } else {
                nonVipHeaderContainer.isVisible = true
                headerBadgeRankContainer.isVisible = false
                entranceSwitch.isVisible = false
                badgeSwitch.isVisible = false
                progressContainer.isVisible = false
            }
        }

        // Sets the header background and badge drawable from SnsBadgeTierUtils, then fills the
        // rank text.
        vipProgressSettingsPageViewModel.vipUserTier.observe(viewLifecycleOwner) { tier ->
            headerBadgeRankContainer.setBackgroundResource(SnsBadgeTierUtils.getVipSettingsHeader(tier))
            badgeRankImage.setImageDrawable(ResourcesCompat.getDrawable(
                resources,
                SnsBadgeTierUtils.getVipSettingsBadge(tier),
                null
            ))
            // Phrase replaces the rank and vip keys in the pattern with bold spans, and format
            // keeps those spans in the resulting CharSequence.
            val htmlRankText = Phrase.from(requireContext(), sns.vip.res.R.string.sns_vip_settings_vip_rank)
                .put("rank", SpannableString(getString(when (tier) {
                    SnsBadgeTier.TIER_1 -> sns.vip.res.R.string.sns_tier_name_1
                    SnsBadgeTier.TIER_2 -> sns.vip.res.R.string.sns_tier_name_2
                    SnsBadgeTier.TIER_3 -> sns.vip.res.R.string.sns_tier_name_3
                    SnsBadgeTier.TIER_4 -> sns.vip.res.R.string.sns_tier_name_4
                    SnsBadgeTier.TIER_NONE -> 0
                }).uppercase(Locale.getDefault())).apply {
                    // A span from 0 to length with INCLUSIVE_INCLUSIVE bolds the whole inserted
                    // word.
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                })
                .put("vip", SpannableString(getString(sns.vip.res.R.string.sns_vip_settings_vip)).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                })
                .format()
            badgeRankTextView.text = htmlRankText
        }

        // The date's epoch millis are formatted without a year, so only day and month go into the
        // progress-until string; the expire text stays in its layout state until the first
        // emission.
        vipProgressSettingsPageViewModel.progressUntilDate.observe(viewLifecycleOwner) { date ->
            expireTextView.text = getString(sns.vip.res.R.string.sns_vip_settings_progress_until, DateUtils.formatDateTime(requireContext(), date.time, DateUtils.FORMAT_NO_YEAR))
            expireTextView.isVisible = true
        }

        // Builds one gradient segment per entry in progressTiers, using start and end colors from
        // resources and a third argument of 0. Tiers other than 1 to 3 map to null and are
        // dropped, so [TIER_1, TIER_4] gives a one-segment bar.
        vipProgressSettingsPageViewModel.vipProgressData.observe(viewLifecycleOwner) { progressData ->
            progressContainer.isVisible = true
            val successSegments = mutableListOf<SnsSegmentedProgressView.Segment>()
            progressData.progressTiers.forEach { tier ->
                val segment = when (tier) {
                    SnsBadgeTier.TIER_1 -> SnsSegmentedProgressView.Segment(
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_start_tier_1),
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_end_tier_1), 0)
                    SnsBadgeTier.TIER_2 -> SnsSegmentedProgressView.Segment(
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_start_tier_2),
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_end_tier_2), 0)
                    SnsBadgeTier.TIER_3 -> SnsSegmentedProgressView.Segment(
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_start_tier_3),
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_end_tier_3), 0)
                    else -> null
                }
                segment?.also { successSegments.add(it) }
            }
            // Segments are set before progress, so the new percentage is applied to the new
            // segment list.
            progressSegmentedProgressView.setSegments(successSegments)
            progressSegmentedProgressView.progress = progressData.percentCompletion
            // A resource id of 0 or less means there is no badge info, and the text view keeps its
            // previous text and visibility.
            if (progressData.vipBadgeInfoStringResource > 0) {
                vipBadgeProgressInfo.text = getString(progressData.vipBadgeInfoStringResource)
                vipBadgeProgressInfo.isVisible = true
            }
        }

        // daysLeft is passed as the format argument of the days-left string.
        vipProgressSettingsPageViewModel.vipProgressDaysRemaining.observe(viewLifecycleOwner) { daysLeft ->
            progressDaysLeftTextView.text = getString(sns.vip.res.R.string.sns_vip_settings_progress_days_left, daysLeft)
            progressDaysLeftTextView.isVisible = true
        }

        // Gives the remaining milliseconds at the moment of emission; a timestamp 90 000 ms in the
        // future passes 90 000 to the formatter. Nothing in this code refreshes the text until the
        // next emission.
        vipProgressSettingsPageViewModel.vipProgressCountDownTimestamp.observe(viewLifecycleOwner) { countDownTimestamp ->
            val timeLeft = countDownTimestamp - System.currentTimeMillis()
            timeRemainingCountdownTextView.text = timeRemainingFormatter.format(timeLeft)
            timeRemainingCountdownTextView.isVisible = true
        }

        // The pair holds the next tier, which may be null, and the amount needed. Null and
        // TIER_NONE both pick the gray pill icon.
        vipProgressSettingsPageViewModel.vipNextTierAndAmountNeeded.observe(viewLifecycleOwner) { tierAmountLeft ->
            val imageRes = when (tierAmountLeft.first) {
                SnsBadgeTier.TIER_1 -> sns.vip.res.R.drawable.sns_ic_live_vip_green_16
                SnsBadgeTier.TIER_2 -> sns.vip.res.R.drawable.sns_ic_live_vip_purple_16
                SnsBadgeTier.TIER_3 -> sns.vip.res.R.drawable.sns_ic_live_vip_black_16
                SnsBadgeTier.TIER_4 -> sns.vip.res.R.drawable.sns_ic_live_vip_boss_16
                SnsBadgeTier.TIER_NONE -> sns.vip.res.R.drawable.sns_ic_vip_pill_gray
                null -> sns.vip.res.R.drawable.sns_ic_vip_pill_gray
            }

            when (tierAmountLeft.first) {
                // TIER_NONE hides the label. Every other value, including null, sets the end icon
                // and the amount text instead.
                SnsBadgeTier.TIER_NONE -> progressRemainingLabel.isVisible = false
                else -> {
                    progressRemainingLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, imageRes, 0)
                    progressRemainingLabel.text = SnsBadgeTierUtils.getAmountLeftToNextTierText(
                        tierAmountLeft.second,
                        economyManager.getCurrencyName(),
                        requireContext()
                    )
                }
            }
        }

        // Non-VIP progress always uses a single segment in tier-1 colors, whatever the data holds.
        vipProgressSettingsPageViewModel.nonVipProgressData.observe(viewLifecycleOwner) { progressData ->
            nonVipHeaderContainer.isVisible = true
            nonVipProgressContainer.isVisible = true

            nonVipSegmentedProgressBar.setSegments(
                listOf(
                    SnsSegmentedProgressView.Segment(
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_start_tier_1),
                        ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_progress_end_tier_1),
                        0
                    )
                )
            )
            nonVipSegmentedProgressBar.progress = progressData.percentComplete
            // The end range is grouped for the default locale, so 10000 shows as "10,000" in a US
            // locale. The formatter property is declared below but is initialized when the
            // fragment is constructed, before this code runs.
            nonVipProgressEndRangeTextView.text = formatter.format(progressData.progressEndRange)
            nonVipProgressPointsRemainingLabelView.text = SnsBadgeTierUtils.getAmountLeftToNextTierText(
                progressData.amountNeeded,
                economyManager.getCurrencyName(),
                requireContext()
            )

        }

        // Same string and behaviour as the VIP days-left observer, but for the non-VIP block.
        vipProgressSettingsPageViewModel.nonVipDaysRemaining.observe(viewLifecycleOwner) { daysLeft ->
            nonVipDaysLeftTextView.text = getString(sns.vip.res.R.string.sns_vip_settings_progress_days_left, daysLeft)
            nonVipDaysLeftTextView.isVisible = true
        }

        // Computed once per emission, the same way as the VIP countdown above.
        vipProgressSettingsPageViewModel.nonVipProgressCountDownTimestamp.observe(viewLifecycleOwner) { countDownTimestamp ->
            val timeLeft = countDownTimestamp - System.currentTimeMillis()
            nonVipTimeRemainingCountdownTextView.text = timeRemainingFormatter.format(timeLeft)
            nonVipTimeRemainingCountdownTextView.isVisible = true
        }

        // A null URL hides the info row. A non-null URL shows the row and replaces any earlier
        // click listener with one that opens the URL through ACTION_VIEW.
        vipSettingsViewModel.infoUrl.observe(viewLifecycleOwner) { url ->
            infoView.isVisible = url != null
            if (url != null) {
                infoView.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }

        vipSettingsViewModel.isVipSupportEnabled.observe(viewLifecycleOwner) { isSupportEnabled ->
            supportView.isVisible = isSupportEnabled
        }

        // The emission is destructured into the support address and the user id.
        vipSettingsViewModel.openVipSupport.observe(viewLifecycleOwner) { (supportEmail, userId) ->
            val emailSubject = requireContext().getString(sns.vip.res.R.string.sns_vip_settings_support_subject)
            val appVersion = arguments?.getString(ARG_APP_VERSION)
            val applicationName = arguments?.getString(ARG_APP_NAME)
            val feedbackBody = getString(sns.common.ui.R.string.sns_feedback_vip_email_body)
            val deviceInfo = EmailUtils.getDeviceInfo()

            // Five leading newlines leave blank space for the user's text above the footer, which
            // holds the feedback line, user id, device info, app version and app name, one per
            // line.
            val emailBody = "\n\n\n\n\n" +
                "$feedbackBody\n" +
                "$userId\n" +
                "$deviceInfo\n" +
                "$appVersion\n" +
                applicationName

            EmailUtils.sendEmail(requireContext(), supportEmail, emailSubject, emailBody)
        }

        // Only the fact of an emission matters; the emitted value is not read.
        vipSettingsViewModel.vipSettingsChanged.observe(viewLifecycleOwner) { showVipToast ->
            configChanged = true
        }

        // Maps the state to a Triple of (entrance checked, switches enabled, badge checked). Any
        // state other than Enabled gives (false, false, false).
        vipSettingsViewModel.showVip
            .map { vip ->
                val settings = (vip as? VipSettingsViewModel.Vip.Enabled)?.settings
                Triple(settings?.entranceNotificationEnabled ?: false, settings != null, settings?.badgeEnabled ?: false)
            }
            .observe(viewLifecycleOwner) { showVipArray ->
            entranceSwitch.apply {
                isChecked = showVipArray.first
                // Both switches are enabled only when settings exist. Entrance is always written,
                // while badge keeps its current checked state when settings are absent.
                isEnabled = showVipArray.second
            }

            badgeSwitch.apply {
                isEnabled = showVipArray.second
                if (showVipArray.second) {
                    isChecked = showVipArray.third
                }
            }

            // On the first emission no listener exists yet, so the writes above send no events.
            // Each emission then installs fresh listeners that replace the previous ones.
            entranceSwitch.setOnCheckedChangeListener(getVipCheckedChangedListener(badgeSwitch))
            badgeSwitch.setOnCheckedChangeListener(getSettingsCheckedChangedListener(entranceSwitch))
        }
    }

    /**
     * Listener for the badge switch: it sends the badge's new state together with the current
     * state of the entrance switch passed in.
     */
    private fun getSettingsCheckedChangedListener(@NonNull switch: SwitchCompat): CompoundButton.OnCheckedChangeListener {
        // The checked value comes from the callback, and the entrance value is read live from the
        // passed switch when the event fires.
        return CompoundButton.OnCheckedChangeListener { _, isChecked ->
            vipSettingsViewModel.settingSubject.onNext(
                VipSettingsEvent(
                    badgeEnabled = isChecked,
                    entranceEnabled = switch.isChecked
                )
            )
        }
    }

    /**
     * Listener for the entrance switch: the badge switch is usable only while entrance is on.
     */
    private fun getVipCheckedChangedListener(@NonNull switch: SwitchCompat): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { _, isChecked ->
            switch.isEnabled = isChecked
            // Turning entrance off while badge is on unchecks badge, which fires the badge
            // listener first and emits (badge false, entrance false), because entrance is already
            // unchecked by then. This listener then emits the same pair a second time.
            if (!isChecked) {
                switch.isChecked = false
            }
            // badgeEnabled is read after the forced uncheck above, so it is false whenever
            // entrance is off.
            vipSettingsViewModel.settingSubject.onNext(
                VipSettingsEvent(
                    badgeEnabled = switch.isChecked,
                    entranceEnabled = isChecked
                )
            )
        }
    }

    /**
     * Uses the default locale's grouping and decimal symbols for the non-VIP end range.
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    companion object {

        // Argument keys are prefixed with the class name; the support e-mail observer reads them,
        // and either may be missing.
        const val ARG_APP_VERSION = "VipSettingsFragment.ARG_APP_VERSION"
        const val ARG_APP_NAME = "VipSettingsFragment.ARG_APP_NAME"
    }
}
