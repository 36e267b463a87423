/*
 * Bottom sheet of streamer effect buttons (backgrounds, gestures, masks, touch up), rebuilt from a
 * parcelable list of StreamerSettingsArgs passed in its arguments. Members are injected in
 * onAttach. Then onViewCreated looks up the four button views, empties their container and adds
 * back only the buttons named in the list, marking each one selected from its on flag. Every
 * button simply dismisses the sheet when clicked. The injected FaceUnity view model can later hide
 * the backgrounds and gestures buttons, and onDestroyView clears all view references.
 */
package io.wondrous.sns.streamer.effects

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel
import io.wondrous.sns.streamer.settings.StreamerSettingsArgs
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import javax.inject.Inject
import sns.core.R

class StreamerEffectsBottomSheetFragment : SnsThemedBottomSheetDialogFragment(),
    SnsInjectable<StreamerEffectsBottomSheetFragment> {

    companion object {
        private const val ARG_STREAMER_EFFECTS_LIST = "StreamerEffects:streamerEffectsList"
    }

    override val injector: SnsInjector<StreamerEffectsBottomSheetFragment> by Delegates.UnsafeLazyImpl {
        // The effects sheets' subcomponent of the fragment component.
        SnsInjector { fragment -> snsFragmentComponent().streamerEffectsBottomSheetComponent().inject(fragment) }
    }

    private var buttonsContainer: LinearLayout? = null
    private var backgrounds: TextView? = null
    private var gestures: TextView? = null
    private var masks: TextView? = null
    private var touchUp: TextView? = null

    @ViewModel
    @Inject
    lateinit var faceUnityLoadViewModel: FaceUnityAILoadViewModel

    private val itemClickListener = View.OnClickListener {
        dismiss()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so faceUnityLoadViewModel is already set when
        // onViewCreated observes it.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_streamer_effects_dialog, container, false)

    override fun onDestroyView() {
        // Drops the references to the destroyed view hierarchy; onViewCreated looks the views up
        // again when a new view is created.
        buttonsContainer = null
        backgrounds = null
        gestures = null
        masks = null
        touchUp = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonsContainer = view.findViewById(R.id.sns_effects_buttons_container)
        backgrounds = view.findViewById(R.id.sns_effects_backgrounds)
        gestures = view.findViewById(R.id.sns_effects_gestures)
        masks = view.findViewById(R.id.sns_effects_masks)
        touchUp = view.findViewById(R.id.sns_effects_touch_up)

        val streamerEffectsArgs =
            requireArguments().getParcelableArrayList<StreamerSettingsArgs>(ARG_STREAMER_EFFECTS_LIST)!!

        // Empties the container so that buttons not named in the arguments stay out of it.
        buttonsContainer?.removeAllViews()

        // Re-add the buttons in the order the effects were passed in
        for (arg in streamerEffectsArgs.distinct()) {
            // Unknown names map to null and are skipped by the ?.let below.
            when (arg.name) {
                "backgrounds" -> backgrounds
                "gestures" -> gestures
                "masks" -> masks
                "touchUp" -> touchUp
                else -> null
            }?.let {
                buttonsContainer?.addView(it)
                it.isSelected = arg.isOn
            }
        }

        masks?.setOnClickListener(itemClickListener)
        touchUp?.setOnClickListener(itemClickListener)
        backgrounds?.setOnClickListener(itemClickListener)
        gestures?.setOnClickListener(itemClickListener)

        // Only a false value has an effect: it hides backgrounds and gestures. A true value leaves
        // the visibility as it was set above.
        LiveDataUtils.observe(faceUnityLoadViewModel.faceUnityEnabled, viewLifecycleOwner) {
            if (!it) {
                backgrounds?.isVisible = false
                gestures?.isVisible = false
            }
        }
    }
}
