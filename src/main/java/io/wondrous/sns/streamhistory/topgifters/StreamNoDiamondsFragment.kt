/*
 * Shows a dismissible bottom sheet with an empty-state view that holds an image and a button that
 * closes the sheet. The sheet is injected through the stream overview component, gives the base
 * class an 80% height, and closes when touched outside.
 */
package io.wondrous.sns.streamhistory.topgifters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meetme.util.android.ui.EmptyView

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.ModalBottomSheetFragment

import javax.inject.Inject

import sns.core.R

class StreamNoDiamondsFragment : ModalBottomSheetFragment<StreamNoDiamondsFragment>() {

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Fraction returned to the base sheet through getDialogHeightInPercentage, where 0.8 means
     * 80%.
     */
    private val dialogHeightInPercentage: Float = 0.8f

    override fun createInjector(): SnsInjector<StreamNoDiamondsFragment> {
        // Fills configRepository, which stays uninitialized until this injector runs.
        return SnsInjector { snsComponent().streamOverviewComponent().inject(it) }
    }

    override fun getDialogHeightInPercentage(): Float {
        return this.dialogHeightInPercentage
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_stream_history_no_diamonds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyView = view.findViewById<EmptyView>(R.id.sns_stream_no_diamonds_view)
        emptyView.apply {
            // The image is shown through both the view's flag and the ImageView itself, then set
            // to the drawable the empty view already holds.
            this.imageViewVisibility = View.VISIBLE
            this.imageView.visibility = View.VISIBLE
            this.imageView.setImageResource(this.imageDrawableResId)
            this.setButtonClickListener { dismiss() }
        }
    }

    companion object {

    }
}
