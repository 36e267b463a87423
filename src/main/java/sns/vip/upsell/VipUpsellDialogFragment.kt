/*
 * Shows a full-screen dialog with the user's progress toward the next VIP tier and a button to buy
 * currency. Injection in onAttach supplies the view model, economy manager and theme before any
 * view exists. onViewCreated turns clicks into events on the view model's subjects, then observes
 * the view model's loading, screen-data and navigation streams to render the screen and perform
 * navigation. Every dismissal path (back, tapping the root, the close button) emits a dismiss
 * event before dismissing. Tier-dependent colors come from a style chosen by the next tier and
 * reused across the header message, unlockables list and benefits label.
 */
package sns.vip.upsell

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.Truss
import javax.inject.Inject
import sns.economy.SnsEconomyManager
import sns.vip.R
import sns.vip.VipComponent
import sns.vip.adapter.VipUnlockableAdapter
import sns.vip.utils.SnsBadgeTierUtils
import sns.vip.view.SnsSegmentedProgressView

class VipUpsellDialogFragment : SnsMaterialDialogFragment(), SnsInjectable<VipUpsellDialogFragment> {
    companion object {}

    /**
     * Backed by the injected internalTheme, so it stays null until onAttach has run injection.
     */
    override val snsTheme: SnsTheme? get() = internalTheme

    @Inject
    lateinit var economyManager: SnsEconomyManager

    @Inject
    @JvmField
    var internalTheme: SnsTheme? = null

    /**
     * Guards the shown event so it fires once per fragment instance, even if the view is destroyed
     * and recreated while the fragment survives; the flag is not saved, so a recreated fragment
     * fires it again.
     */
    private var isShownTracked = false

    private val progressView: SnsSegmentedProgressView by viewId(R.id.sns_vip_upsell_segmented_progress_view)
    private val progressText: TextView by viewId(R.id.sns_vip_upsell_progress_label)

    @ViewModel
    @Inject
    internal lateinit var viewModel: VipUpsellViewModel

    /**
     * Builds the component from requireContext(), so it only works once the fragment is attached;
     * onAttach is where it is invoked.
     */
    override val injector = SnsInjector<VipUpsellDialogFragment> {
        VipComponent.requireFragmentComponent(requireContext(), this).upsell().inject(it)
    }

    override fun getTheme(): Int {
        return sns.common.ui.R.style.SnsFullscreenDialogOverlay
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected members, including internalTheme
        // behind snsTheme, are already set when the base class's attach handling runs.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AppCompatDialog(requireContext(), theme) {
            /**
             * Back press follows the same order as the close buttons: emit the dismiss event
             * first, then dismiss the fragment (not just the dialog), so the event is recorded
             * whichever way the user leaves.
             */
            override fun onBackPressed() {
                viewModel.dismissSubject.onNext(Unit)
                this@VipUpsellDialogFragment.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only the inflated layout's own drawing is visible behind
        // the content.
        dialog?.window?.setBackgroundDrawableResource(com.meetme.util.android.R.color.transparent)
        return inflater.inflate(R.layout.sns_vip_upsell_dialog_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, once the dialog window is showing, so the full-screen size
        // replaces the window's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this.isShownTracked) {
            this.isShownTracked = true
            viewModel.shownSubject.onNext(Unit)
        }
        // The root view spans the whole window, so tapping anywhere it receives the click
        // dismisses the dialog like the close button.
        view.findViewById<View>(R.id.sns_vip_upsell_root_view).setOnClickListener {
            viewModel.dismissSubject.onNext(Unit)
            dismiss()
        }

        view.findViewById<View>(R.id.sns_vip_upsell_close_btn).setOnClickListener {
            viewModel.dismissSubject.onNext(Unit)
            dismiss()
        }
        val buyCurrencyBtn = view.findViewById<TextView>(R.id.sns_vip_upsell_buy_currency_btn)
        // The label is a format string filled with the localized currency name resolved from the
        // economy manager's string resource.
        buyCurrencyBtn.setText(getString(sns.vip.res.R.string.sns_vip_upsell_buy_button, getString(economyManager.getCurrencyName())))
        buyCurrencyBtn.setOnClickListener {
            // Only emits the event; the actual dismiss and recharge screen are driven by the
            // navigateToBuyCurrency observer below.
            viewModel.buyCurrencyClickedSubject.onNext(RechargeMenuSource.VIP_UPSELL_MODAL)
        }
        val infoBtn = view.findViewById<View>(R.id.sns_vip_upsell_info_btn)
        infoBtn.setOnClickListener {
            // The URL is not known here; the view model answers through navigateToInfo, which
            // opens it.
            viewModel.infoUrlClickedSubject.onNext(Unit)
        }

        val progressBar = view.findViewById<View>(R.id.sns_vip_upsell_progress_bar)
        val headerBgImage = view.findViewById<ImageView>(R.id.sns_vip_upsell_header_bg_image)
        val headerRankImage = view.findViewById<ImageView>(R.id.sns_vip_upsell_header_rank_image)
        val headerRankTextView = view.findViewById<TextView>(R.id.sns_vip_upsell_header_rank_text)
        val nonVipHeaderView = view.findViewById<TextView>(R.id.sns_vip_upsell_non_vip_header_text)
        val messageText = view.findViewById<TextView>(R.id.sns_vip_upsell_message_text)
        val unlocksRecycler = view.findViewById<RecyclerView>(R.id.sns_vip_upsell_unlockables_rv)
        // Row-direction flexbox lets unlockable items wrap onto new lines, with leftover space
        // spread around each item.
        val layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
        unlocksRecycler.layoutManager = layoutManager
        val unlocksTextView = view.findViewById<TextView>(R.id.sns_vip_upsell_benefits_text)
        val unlocksDivider = view.findViewById<View>(R.id.sns_vip_upsell_benefits_text_dash_view)
        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading -> progressBar.isVisible = isLoading })
        // Each screenData emission re-renders every view below from scratch, including a fresh
        // unlockables adapter.
        viewModel.screenData.observe(viewLifecycleOwner, { data ->
            headerRankTextView.isVisible = data.isVip
            headerRankImage.isVisible = data.isVip
            nonVipHeaderView.isVisible = !data.isVip
            infoBtn.isVisible = data.isInfoLink

            headerBgImage.setImageDrawable(ResourcesCompat.getDrawable(resources, data.headerBgImage, null))

            // Style resource of the next tier, used as theme for tier-dependent colors
            val tierTypeAppearance = when (data.nextTier) {
                SnsBadgeTier.TIER_1 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier1Style)
                SnsBadgeTier.TIER_2 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier2Style)
                SnsBadgeTier.TIER_3 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier3Style)
                else -> 0
            }

            // Both branches fill the same title template's "vip" placeholder: VIP users get the
            // rank label on a new line at 1.4x size and bold; non-VIP users get the word VIP in a
            // bold header color after a space.
            if (data.isVip) {
                headerRankImage.setImageDrawable(ResourcesCompat.getDrawable(resources, SnsBadgeTierUtils.getVipSettingsBadge(data.nextTier), null))
                headerRankTextView.text = Phrase.from(requireContext(), sns.vip.res.R.string.sns_vip_upsell_title_vip)
                    .put("vip", Truss().apply {
                        append("\n")
                        pushSpan(RelativeSizeSpan(1.4f))
                        pushSpan(StyleSpan(Typeface.BOLD))
                        append(getString(SnsBadgeTierUtils.getVipRankLabelText(data.nextTier)))
                        popSpan()
                    }.build())
                    .format()
            } else {
                nonVipHeaderView.text =
                    Phrase.from(requireContext(), sns.vip.res.R.string.sns_vip_upsell_title_vip)
                        .put("vip", Truss().apply {
                            append(" ")
                            pushSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), sns.vip.res.R.color.sns_vip_header_non_vip_label)))
                            pushSpan(StyleSpan(Typeface.BOLD))
                            append(getString(sns.vip.res.R.string.sns_vip_settings_vip))
                            popSpan()
                        }.build())
                        .format()
            }

            messageText.text =
                Phrase.from(requireContext(), sns.vip.res.R.string.sns_vip_upsell_message)
                    .put("vip", Truss().apply {
                        // The color is read from the tier style by wrapping the context in a
                        // ContextThemeWrapper with tierTypeAppearance, so each tier can supply its
                        // own badge text color.
                        pushSpan(ForegroundColorSpan(ContextCompat.getColor(
                            requireContext(),
                            ContextThemeWrapper(requireContext(), tierTypeAppearance).resolveAttribute(sns.vip.res.R.attr.snsBadgeNotificationVipBadgeTextColor)
                        )))
                        pushSpan(StyleSpan(Typeface.BOLD))
                        // The rank label is uppercased only here; the header and benefits text use
                        // it unchanged.
                        append(getString(SnsBadgeTierUtils.getVipRankLabelText(data.nextTier)).uppercase())
                        popSpan()
                    }.build())
                    .format()

            val percentComplete = data.percentComplete

            val startColorId: Int
            val endColorId: Int

            // TIER_3 and every other tier share the tier-3 colors; for example nextTier TIER_2
            // uses the tier-2 start and end colors.
            when (data.nextTier) {
                SnsBadgeTier.TIER_1 -> {
                    startColorId = sns.vip.res.R.color.sns_vip_progress_start_tier_1
                    endColorId = sns.vip.res.R.color.sns_vip_progress_end_tier_1
                }
                SnsBadgeTier.TIER_2 -> {
                    startColorId = sns.vip.res.R.color.sns_vip_progress_start_tier_2
                    endColorId = sns.vip.res.R.color.sns_vip_progress_end_tier_2
                }
                else -> {
                    startColorId = sns.vip.res.R.color.sns_vip_progress_start_tier_3
                    endColorId = sns.vip.res.R.color.sns_vip_progress_end_tier_3
                }
            }

            val startColor = ContextCompat.getColor(requireContext(), startColorId)
            val endColor = ContextCompat.getColor(requireContext(), endColorId)

            // A single segment carries the start-to-end gradient, so the bar is drawn in one
            // tier-colored piece.
            progressView.setSegments(listOf(
                SnsSegmentedProgressView.Segment(startColor, endColor, 0)
            ))
            // percentComplete is passed through unchanged from the screen data.
            progressView.progress = percentComplete
            progressView.visibility = View.VISIBLE

            // The icon at the label's end follows the same tier mapping as the bar colors, with
            // TIER_3 and unknown tiers sharing the black icon.
            val drawableId = when (data.nextTier) {
                SnsBadgeTier.TIER_1 -> sns.vip.res.R.drawable.sns_ic_live_vip_green_16
                SnsBadgeTier.TIER_2 -> sns.vip.res.R.drawable.sns_ic_live_vip_purple_16
                else -> sns.vip.res.R.drawable.sns_ic_live_vip_black_16
            }

            progressText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)

            // Combines the remaining amount with the currency name resource from the economy
            // manager.
            progressText.text = SnsBadgeTierUtils.getAmountLeftToNextTierText(
                data.amountToNextTier,
                economyManager.getCurrencyName(),
                requireContext()
            )

            // The adapter is rebuilt on every emission because it is constructed with the current
            // tier style, which can change between emissions.
            val unlocksAdapter = VipUnlockableAdapter(economyManager, tierTypeAppearance)
            unlocksRecycler.adapter = unlocksAdapter
            unlocksAdapter.submitList(data.unlockables)
            // Label and divider backgrounds come from attributes of the tier style, resolved the
            // same way as the message color.
            unlocksTextView.setBackgroundResource(ContextThemeWrapper(requireContext(), tierTypeAppearance).resolveAttribute(sns.vip.res.R.attr.snsBadgeNotificationUnlockTextColor))
            unlocksTextView.text = getString(sns.vip.res.R.string.sns_vip_upsell_benefits, getString(SnsBadgeTierUtils.getVipRankLabelText(data.nextTier)))
            unlocksDivider.setBackgroundResource(ContextThemeWrapper(requireContext(), tierTypeAppearance).resolveAttribute(sns.vip.res.R.attr.snsBadgeNotificationUnlockDashColor))
        })

        viewModel.navigateToBuyCurrency.observe(viewLifecycleOwner, {
            // Dismisses first, so the dialog closes even when the host cannot show the recharge
            // view.
            dismiss()
            // openRechargeView needs an AppCompatActivity; for any other host the observer returns
            // after dismissing and nothing opens.
            if (requireActivity() !is AppCompatActivity) return@observe
            economyManager.openRechargeView((requireActivity() as AppCompatActivity), it)
        })

        // The URL emitted by the view model is parsed and opened in a Chrome custom tab from the
        // hosting activity; the dialog stays open.
        viewModel.navigateToInfo.observe(viewLifecycleOwner, { url ->
            ActivityUtils.startChromeCustomTabLink(activity, Uri.parse(url))
        })
    }
}
