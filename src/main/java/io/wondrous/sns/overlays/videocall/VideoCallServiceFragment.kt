/*
 * A fragment with no view that shows an IncomingVideoCallDialogFragment on the host activity for
 * each call notification emitted by AnswerCallsViewModel. Injection runs in onAttach, before
 * super, so viewModel is already set when onActivityCreated starts observing.
 */
package io.wondrous.sns.overlays.videocall

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer

import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.videocalling.AnswerCallsViewModel
import io.wondrous.sns.videocalling.incoming.IncomingVideoCallDialogFragment

import javax.inject.Inject

class VideoCallServiceFragment : SnsFragment() {


    @Inject
    @ViewModel
    lateinit var viewModel: AnswerCallsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.notifications.observe(this, Observer {
            it?.contentIfNotHandled?.also {
                val video = it.payload
                // The dialog's tag includes the caller id, so dialogs for different callers get
                // distinct tags.
                IncomingVideoCallDialogFragment().apply {
                    arguments = Bundle().apply {
                        // The dialog reads the call payload from its arguments under the
                        // "video_call" key.
                        putParcelable("video_call", video)
                    }
                }.show(
                    requireActivity().supportFragmentManager,
                    "incoming-call:${it.payload.callerId}"
                )
            }
        })
    }

    override fun onAttach(context: Context) {
        fragmentComponent().videoCallComponent().inject(this)
        super.onAttach(context)
    }

    companion object {

        const val TAG = "sns:fragment:VideoCallServiceFragment"
    }

}
