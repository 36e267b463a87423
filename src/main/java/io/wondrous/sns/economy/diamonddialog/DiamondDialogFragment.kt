/*
 * Shows a currency dialog. Its message and buy-more button appear only when the economy config
 * enables both gifts and cashout, and the button is also hidden for broadcasters and when
 * showBuyMore is false. Both buttons push a Result into the view model's onClick subject. One
 * subscription maps that Result to a DialogInterface button code, stores it in resultCode and
 * dismisses the dialog. onDismiss then publishes a fragment result saying whether buy more was
 * chosen.
 */
package io.wondrous.sns.economy.diamonddialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsDialogDaggerFragment
import javax.inject.Inject
import sns.core.R

class DiamondDialogFragment : SnsDialogDaggerFragment<DiamondDialogFragment>() {

    /**
     * Callers listen on RESULT_KEY and read the boolean stored under ARG_RESULT_KEY.
     */
    companion object {
        const val RESULT_KEY = "RESULT_DIAMOND_DIALOG"
        const val ARG_RESULT_KEY = "BUY_MORE_CLICKED"
    }

    @Inject
    @ViewModel
    lateinit var viewModel: DiamondDialogViewModel

    // Set to DialogInterface.BUTTON_NEGATIVE when the dialog is closed through the buy more button
    var resultCode: Int = 0

    /**
     * Injection goes through the diamond dialog subcomponent, which binds DiamondDialogModule for
     * the isBroadcaster and showBuyMore flags.
     */
    override fun createInjector(): SnsInjector<DiamondDialogFragment> =
        SnsInjector { fragment -> snsFragmentComponent().diamondDialogComponent().inject(fragment) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_fragment_diamond_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sns_message)?.let { view ->
            viewModel.economyConfig
                .map { config ->
                    DiamondDialogViewModel.Message(
                        isBroadcaster = viewModel.isBroadcaster,
                        isEnabled = config.isGiftsEnabled && config.isCashoutEnabled,
                        currencyResource = viewModel.economy.currencyName
                    )
                }.observe {
                // currencyResource is a string resource id, so setText resolves it; when disabled
                // the message is removed from the layout rather than left blank.
                if (it.isEnabled) {
                    view.setText(it.currencyResource)
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
        view.findViewById<View>(R.id.sns_ok)?.let {
            it.setOnClickListener {
                viewModel.onClick.onNext(DiamondDialogViewModel.Result.OK)
            }
        }
        // The refill button shows only for a non-broadcaster with gifts and cashout enabled and
        // showBuyMore set; if any one of these fails, it is GONE.
        view.findViewById<View>(R.id.sns_refill)?.let { refill ->
            viewModel.economyConfig
                .map { config ->
                    !viewModel.isBroadcaster &&
                            config.isGiftsEnabled &&
                            config.isCashoutEnabled &&
                            viewModel.showBuyMore
                }.observe { visible ->
                if (visible) {
                    refill.visibility = View.VISIBLE
                } else {
                    refill.visibility = View.GONE
                }
            }
            refill.setOnClickListener {
                viewModel.onClick.onNext(DiamondDialogViewModel.Result.BUY_MORE)
            }
        }
        // OK becomes BUTTON_POSITIVE (-1) and buy more becomes BUTTON_NEGATIVE (-2). resultCode
        // must be set before dismiss(), because dismissing runs onDismiss, which reads it.
        viewModel.onClick
            .map {
                when (it) {
                    DiamondDialogViewModel.Result.OK -> DialogInterface.BUTTON_POSITIVE
                    DiamondDialogViewModel.Result.BUY_MORE -> DialogInterface.BUTTON_NEGATIVE
                }
            }.observe {
            resultCode = it
            requireDialog().dismiss()
        }
    }

    /**
     * Back press or an outside touch cancels the dialog. Resetting to 0 makes the onDismiss that
     * follows report false.
     */
    override fun onCancel(dialog: DialogInterface) {
        resultCode = 0
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: buy more stores -2, so the bundle holds true. OK stores -1 and cancel stores 0,
        // and both give false.
        setFragmentResult(RESULT_KEY, bundleOf(Pair(ARG_RESULT_KEY, resultCode == DialogInterface.BUTTON_NEGATIVE)))
        super.onDismiss(dialog)
    }
}
