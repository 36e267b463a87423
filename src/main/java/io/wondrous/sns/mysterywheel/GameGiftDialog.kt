/*
 * Shows a bottom-sheet confirmation for sending a game gift. View-model streams fill the title,
 * description, cost button, send-limit text and a wheel of product options. Taps on the button,
 * the info icon and the do-not-show checkbox are pushed into view-model subjects. Injection runs
 * in onAttach, before onCreate subscribes to the spin result; that result goes to the target
 * fragment with RESULT_OK, then the dialog closes. Gift errors show a toast and also close the
 * dialog.
 */
package io.wondrous.sns.mysterywheel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.kt.Delegates
import com.squareup.phrase.Phrase
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.ProductVerbiage
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.droprate.gift.GiftDropRateArgs
import io.wondrous.sns.droprate.gift.GiftDropRateDialog
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Truss
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

/**
 * The view fields are lateinit and assigned only in onViewCreated, so reading one earlier throws.
 */
class GameGiftDialog : SnsMaterialBottomSheetDialogFragment(), SnsInjectable<GameGiftDialog> {

    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder.from(R.attr.snsGameGiftDialogTheme).apply {
        defaultOverlayResId = R.style.Sns_GameGiftDialogThemeOverlay
        vpaasOverlayResId = R.style.Sns_GameGiftDialogThemeOverlay_Vpaas
    }.build()

    /**
     * Built on first access, which happens in onAttach, and injects this dialog through the game
     * gift component.
     */
    override val injector: SnsInjector<GameGiftDialog> by Delegates.unsafeLazy {
        SnsInjector<GameGiftDialog> { snsFragmentComponent().gameGiftComponent().inject(it) }
    }

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewModel: GameGiftViewModel

    lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    lateinit var spinButton: Button
    lateinit var giftSendLimit: TextView
    lateinit var imageView: ImageView
    lateinit var doNotShowAgainView: CheckBox
    lateinit var giftAdapter: GameGiftAdapter

    /**
     * Injection comes before super.onAttach, so imageLoader and viewModel are set before onCreate
     * subscribes to the spin result.
     */
    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A spin first stores the do-not-show choice; the host then sends the game gift.
        viewModel.onSpin()
            .observe(this) {
                val result = Intent().apply {
                    putExtra("SnsGameGiftDialog.EXTRA_GAME_GIFT_SENT", true)
                }
                // The target receives RESULT_OK with the sent flag set to true, and only then is
                // the sheet dismissed.
                FragmentUtils.notifyTarget(result, this@GameGiftDialog, Activity.RESULT_OK)
                dismiss()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_game_gift_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or Material's sheet container is absent, the sheet keeps its default state
        // instead of opening fully expanded.
        val bsl = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bsl != null) {
            BottomSheetBehavior.from(bsl).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same listener instance is reattached by the doNotShowChecked sync below, so user
        // toggles keep reaching the view model after each sync.
        val doNotShowChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.doNotShowCheckedSubject.onNext(isChecked)
        }
        doNotShowAgainView = view.findViewById<CheckBox>(R.id.sns_gift_do_not_show_again).apply {
            setOnCheckedChangeListener(doNotShowChangeListener)
        }
        imageView = view.findViewById(R.id.sns_gift_image)
        titleView = view.findViewById(R.id.sns_gift_info_title)
        descriptionView = view.findViewById(R.id.sns_gift_info_message)
        // A click only emits into the view model; the dialog waits for the onSpin result observed
        // in onCreate before it reports and dismisses.
        spinButton = view.findViewById<Button>(R.id.sns_gift_action_button).apply {
            setOnClickListener {
                viewModel.spinSubject.onNext(Unit)
            }
        }
        val infoView = view.findViewById<ImageView>(R.id.sns_gift_info).apply {
            setOnClickListener {
                viewModel.infoSubject.onNext(Unit)
            }
        }

        giftAdapter = GameGiftAdapter(imageLoader)
        view.findViewById<RecyclerView>(R.id.sns_wheel_rv).apply {
            // The constructor's ROW_REVERSE is replaced at once by ROW, so items flow left to
            // right, wrap onto new lines and are centred on each line.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW_REVERSE).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
            isNestedScrollingEnabled = false
            adapter = giftAdapter
        }
        giftSendLimit = view.findViewById(R.id.sns_gift_send_limit)
        // Limited gifts show both the send-limit text and the info icon; for other gifts both are
        // GONE and take no space.
        viewModel.isLimitedGift.observe(viewLifecycleOwner) {
            giftSendLimit.visibility = if (it) View.VISIBLE else View.GONE
            infoView.visibility = if (it) View.VISIBLE else View.GONE
        }

        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        viewModel.sendCount.observe(viewLifecycleOwner) {
            // Uses the device locale, so 12345 becomes 12,345 in an English locale before it goes
            // into the send-count string.
            val formatted = numberFormat.format(it.toLong())
            val sentText =  getString(R.string.sns_send_count, formatted)
            giftSendLimit.text = sentText
        }

        // Each emission rewrites every text on the dialog and, when options exist, replaces the
        // wheel items.
        viewModel.gift.observe(viewLifecycleOwner) { gift ->
            imageLoader.loadImage(gift.productImageUrl, imageView)
            val costDisplay: CharSequence = gift.humanReadableCost
            // With a currency icon this becomes placeholder text drawn as a centred image span;
            // without one it stays null, and no image key is supplied.
            val costIconResId = gift.currencyIconResourceId?.let { resId ->
                Truss()
                    .pushSpan(CenteredImageSpan(activity, resId))
                    .append("icon")
                    .popSpan().build()
            }
            val productConfirmation = gift.productConfirmation
            val productName = gift.name
            // Verbiage picks the default title, description and button text; any value other than
            // the four listed falls back to the send wording.
            val (defaultTitle, defaultDescription, defaultCta) = when (gift.verbiage) {
                ProductVerbiage.SPIN -> Triple(
                    getString(R.string.sns_gift_dialog_title_spin, productName),
                    getString(R.string.sns_gift_dialog_description_spin, productName),
                    getString(R.string.sns_gift_dialog_action_spin)
                )
                ProductVerbiage.OPEN -> Triple(
                    getString(R.string.sns_gift_dialog_title_open, productName),
                    getString(R.string.sns_gift_dialog_description_open, productName),
                    getString(R.string.sns_gift_dialog_action_open)
                )
                ProductVerbiage.UNWRAP -> Triple(
                    getString(R.string.sns_gift_dialog_title_unwrap, productName),
                    getString(R.string.sns_gift_dialog_description_unwrap, productName),
                    getString(R.string.sns_gift_dialog_action_unwrap)
                )
                ProductVerbiage.PLAY -> Triple(
                    getString(R.string.sns_gift_dialog_title_play, productName),
                    getString(R.string.sns_gift_dialog_description_play, productName),
                    getString(R.string.sns_gift_dialog_action_play)
                )
                else -> Triple(
                    getString(R.string.sns_gift_dialog_title_send, productName),
                    getString(R.string.sns_gift_dialog_description_send, productName),
                    getString(R.string.sns_gift_dialog_action_send)
                )
            }
            // Confirmation text overrides the defaults one field at a time, so a confirmation that
            // has only a title still uses the default description.
            titleView.text = productConfirmation?.title ?: defaultTitle
            descriptionView.text = productConfirmation?.detail ?: defaultDescription

            val buttonCta = productConfirmation?.buttonText ?: defaultCta
            // Phrase rejects a key the template lacks and will not format while a template key is
            // unset, so each template must contain {cost}, and contain {image} only when an icon
            // exists.
            val phrase = Phrase.from(buttonCta).run {
                costIconResId?.let {
                    // The currency icon text (already an image span) in place of the {image} key
                    put("image", it)
                }
                put("cost", costDisplay)
            }
            spinButton.text = phrase.format()

            // When productOptions is null, the adapter keeps whatever items it already had.
            gift.productOptions?.let { options ->
                val optionsAsList = options.optionsAsList()
                // Sorted by exchange price ascending, then by weight descending, then by name;
                // prices 5, 5, 2 with weights 1, 3, 9 put the price-2 option first, then the
                // weight-3 item, then the weight-1 item.
                val wheelItems = optionsAsList.sortedWith(
                    compareBy<ProductOption> { it.exchangePrice }
                        .thenByDescending { it.weight }
                        .thenBy { it.name }
                )
                giftAdapter.setItems(wheelItems)
            }
        }

        // Any gift error shows a generic retry toast and closes the dialog.
        viewModel.giftError.observe(viewLifecycleOwner) {
            longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
            dismiss()
        }

        // An info tap opens the drop-rate dialog for the product, built from its id and source.
        viewModel.navigateToInfo.observe(viewLifecycleOwner) { product ->
            val fragmentManager = childFragmentManager
            val args = GiftDropRateArgs(
                product.id,
                product.source
            )

            // The tag lookup stops repeated info taps from stacking a second drop-rate dialog
            // while one is already attached.
            if (fragmentManager.findFragmentByTag("gift_drop_rates_dialog_tag") == null) {
                GiftDropRateDialog().apply {
                    arguments = args.toParcelableDataArgs()
                    show(fragmentManager, "gift_drop_rates_dialog_tag")
                }
            }
        }

        // When the option is disabled, the checkbox is hidden entirely.
        viewModel.doNotShowEnabled.observe(viewLifecycleOwner) { show ->
            doNotShowAgainView.visibility = if (show) View.VISIBLE else View.GONE
        }

        viewModel.doNotShowChecked.observe(viewLifecycleOwner) {
            // Detach the listener while syncing the check state so the change is not reported back
            doNotShowAgainView.setOnCheckedChangeListener(null)
            doNotShowAgainView.isChecked = it
            doNotShowAgainView.setOnCheckedChangeListener(doNotShowChangeListener)
        }
    }

    companion object
}
