/*
 * Base bottom sheet that shows a titled user list inside a multi-state view, at 0.8 of the dialog
 * height, and closes on an outside touch. Subclasses supply the title resource and the retry
 * action. They switch between loading, content, empty and error displays by passing ContentState
 * values to onContentStateChanged. The retry action is set as the view's refresh listener, and the
 * action button in the empty and error states calls refresh.
 */
package io.wondrous.sns.streamhistory

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import com.meetme.util.android.viewId
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.fragment.ModalBottomSheetFragment
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import sns.core.R

/**
 * The self-referencing type parameter T is handed on to ModalBottomSheetFragment.
 */
abstract class UserListBottomSheetFragment<T : UserListBottomSheetFragment<T>>: ModalBottomSheetFragment<T>() {

    @get:StringRes
    abstract val titleRes: Int

    @FloatRange(from = 0.0, to = 1.0)
    final override fun getDialogHeightInPercentage(): Float = 0.8f

    private val multiStateView: SnsMultiStateView by viewId(R.id.sns_stream_multi_state_view)
    protected val recyclerView: View by viewId(R.id.sns_stream_user_recycler_view)

    /**
     * This is final so subclasses cannot drop the cancel-on-outside-touch setting applied to the
     * dialog the parent builds.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_fragment_stream_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleRes is first read here, after inflation, so subclasses must be able to return it by
        // then.
        view.findViewById<TextView>(R.id.sns_stream_user_title).setText(titleRes)
        multiStateView.apply {
            enableRefreshing(false)
            enableNestedScroll(false)
            setOnRefreshListener(::onTryAgainClick)
        }
    }

    fun onContentStateChanged(contentState: ContentState?) {
        when (contentState) {
            ContentState.LOADING -> {
                multiStateView.showLoading()
            }
            ContentState.NO_LOADING -> {
                multiStateView.hideLoading()
            }
            ContentState.CONTENT -> {
                multiStateView.showContent()
            }
            // Each empty and error branch installs the same action-button listener, so retry works
            // whichever of these states was shown last.
            ContentState.EMPTY_DATA -> {
                multiStateView.showEmptyGeneric()
                multiStateView.setActionBtnOnClickListener {
                    multiStateView.refresh()
                }
            }
            ContentState.ERROR -> {
                multiStateView.showErrorGeneric()
                multiStateView.setActionBtnOnClickListener {
                    multiStateView.refresh()
                }
            }
            ContentState.ERROR_NO_CONNECTION -> {
                multiStateView.showErrorNetwork()
                multiStateView.setActionBtnOnClickListener {
                    multiStateView.refresh()
                }
            }
            // A null state leaves the view as it is.
            null -> {}
        }
    }

    @VisibleForTesting
    internal abstract fun onTryAgainClick()

}
