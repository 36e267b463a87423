package com.rensavik.commons.feature.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.rensavik.commons.databinding.FragmentMediaPlayerBinding
import com.rensavik.commons.extensions.disableScreenshot
import com.rensavik.commons.extensions.enableScreenshot
import dagger.hilt.android.AndroidEntryPoint

/**
 * Full-screen player of one media file (arguments: [ViewMediaFragmentArgs] — mediaSource,
 * autoDownload, disableScreenshot). The view model owns the player; the fragment attaches it to
 * the layout's PlayerView, starts playback, and pauses it while the fragment is not in front.
 * Screenshots are blocked while it shows a source that asks for it; the back area closes it.
 */
@AndroidEntryPoint
class ViewMediaFragment : Hilt_ViewMediaFragment() {

    private val viewModel: ViewMediaViewModel by viewModels()

    private var binding: FragmentMediaPlayerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMediaPlayerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.mediaPlayer.player = viewModel.player
        binding.mediaBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        if (viewModel.disableScreenshot) disableScreenshot(activity)
    }

    override fun onResume() {
        super.onResume()
        viewModel.player.playWhenReady = true
    }

    override fun onPause() {
        viewModel.player.playWhenReady = false
        super.onPause()
    }

    override fun onDestroyView() {
        binding?.mediaPlayer?.player = null
        binding = null
        if (viewModel.disableScreenshot) enableScreenshot(activity)
        super.onDestroyView()
    }

    companion object {
        /** A fragment playing [mediaSource]. */
        @JvmStatic
        fun newInstance(mediaSource: String, autoDownload: Boolean = false, disableScreenshot: Boolean = false) =
            ViewMediaFragment().apply {
                arguments = Bundle().apply {
                    putString("mediaSource", mediaSource)
                    putBoolean("autoDownload", autoDownload)
                    putBoolean("disableScreenshot", disableScreenshot)
                }
            }
    }
}
