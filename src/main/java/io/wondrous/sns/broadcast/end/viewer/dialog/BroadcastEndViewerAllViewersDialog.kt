/*
 * Bottom-sheet dialog that inflates its own layout and, once the view exists, subscribes to the
 * view model's viewer data for the lifetime of that view. Field injection happens in onAttach, so
 * the view model is set before any view callback reads it.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import javax.inject.Inject
import sns.core.R

class BroadcastEndViewerAllViewersDialog : SnsBottomSheetDialogFragment() {

    companion object

    @Inject
    @ViewModel
    lateinit var viewModel: BroadcastEndViewerAllViewersViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModel is ready by the time any later
        // lifecycle callback uses it.
        fragmentComponent().broadcastEndViewerAllViewersComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_broadcast_end_viewer_all_viewers_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.allViewersData.observe(viewLifecycleOwner) { data: AllViewersData ->

        }
    }
}
