/*
 * A bottom-sheet menu of streamer toggles built from a parcelable list in the
 * "streamer_settings_list_args" argument. onViewCreated shows only the rows named in that list, in
 * its order, and sends taps from all five rows to onClick. onClick logs a tracking event with the
 * new state. It then either pushes the merge-battle-chat value into the view model, whose result
 * observer unchecks the row on failure, or passes the option name to the target fragment. The
 * themed context is kept in wrappedContext until onDestroy.
 */
package io.wondrous.sns.streamer.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsBottomSheetDialogDaggerFragment
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import javax.inject.Inject
import sns.common.ui.R

class StreamerSettingBottomSheetFragment : SnsBottomSheetDialogDaggerFragment<StreamerSettingBottomSheetFragment>(), SnsStreamerSettingsView.OnSwitcherClickListener {

    companion object {
        /**
         * notifyTarget uses this result code for every option except merge battle chat, not only
         * for gift audio.
         */
        const val RESULT_GIFT_AUDIO = -3
        const val OPTION_GIFT_AUDIO = "giftAudio"
        const val OPTION_HEARTS = "hearts"
        const val OPTION_MIRROR = "mirror"
        const val OPTION_MERGE_BATTLE_CHAT = "mergeBattleChat"
    }

    lateinit var buttonsContainer: LinearLayout
    lateinit var giftAudio: SnsStreamerSettingsView
    lateinit var muteButton: SnsStreamerSettingsView
    lateinit var heartsButton: SnsStreamerSettingsView
    lateinit var mirrorButton: SnsStreamerSettingsView
    lateinit var mergeBattleChatsButton: SnsStreamerSettingsView

    @Inject
    internal lateinit var tracker: CompositeSnsTracker

    @Inject
    @ViewModel
    internal lateinit var viewModel: StreamerSettingsViewModel

    var wrappedContext: Context? = null

    override fun createInjector(): SnsInjector<StreamerSettingBottomSheetFragment> {
        return SnsInjector { snsFragmentComponent().streamerSettingsComponent().inject(it) }
    }

    override fun getContext(): Context? {
        // Wraps the host context once with the sheet menu theme and reuses that wrapped context
        // afterwards, and returns null while the fragment has no host.
        return wrappedContext ?: super.getContext()?.let {
            SnsFeatureTheme(R.attr.snsSheetMenuStyle, R.style.Sns_MenuStyle, false)
                .wrap(it)
                .also { wrapped -> wrappedContext = wrapped }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(sns.core.R.layout.sns_streamer_settings_dialog, group, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        wrappedContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonsContainer = view.findViewById(sns.core.R.id.buttonsContainer)
        giftAudio = view.findViewById(sns.core.R.id.giftAudio)
        muteButton = view.findViewById(sns.core.R.id.muteButton)
        heartsButton = view.findViewById(sns.core.R.id.heartsButton)
        mirrorButton = view.findViewById(sns.core.R.id.mirrorButton)
        mergeBattleChatsButton = view.findViewById(sns.core.R.id.mergeBattleChatButton)
        // The argument is required, so a missing list makes the !! throw.
        val streamerSettingsList: List<StreamerSettingsArgs> =
            requireArguments().getParcelableArrayList<StreamerSettingsArgs>("streamer_settings_list_args")!!
        // Detaches every row inflated from the layout so that only listed rows come back, in list
        // order. For example, [mirror on, hearts off] shows mirror checked above hearts unchecked,
        // and muteButton is never added back.
        buttonsContainer.removeAllViews()
        // distinct compares both name and isOn, so it drops only exact repeats, and names outside
        // the four known ones map to null and are skipped.
        streamerSettingsList.distinct().forEach {
            val streamerSettingsView = when (it.name) {
                "giftAudio" -> giftAudio
                "hearts" -> heartsButton
                "mirror" -> mirrorButton
                "mergeBattleChat" -> mergeBattleChatsButton
                else -> null
            }
            if (streamerSettingsView != null) {
                buttonsContainer.addView(streamerSettingsView)
                streamerSettingsView.setChecked(it.isOn)
            }
        }

        // Listeners are set on all five rows, including rows left out of the container.
        giftAudio.setOnSwitcherClickListener(this)
        muteButton.setOnSwitcherClickListener(this)
        heartsButton.setOnSwitcherClickListener(this)
        mirrorButton.setOnSwitcherClickListener(this)
        mergeBattleChatsButton.setOnSwitcherClickListener(this)
        // Only a failed update changes the row, by unchecking it, and a success leaves the switch
        // as the user set it.
        viewModel.updateMergeBattleChatResult.observe(viewLifecycleOwner) { result ->
            if (!result.isSuccess) mergeBattleChatsButton.setChecked(false)
        }
    }

    override fun onClick(view: SnsStreamerSettingsView) {
        val switcher = view.switcher

        // The row is matched by reference, and a view that matches none of the four rows leaves
        // name null, so nothing happens.
        var name: String? = null
        if (view == giftAudio) {
            name = OPTION_GIFT_AUDIO
        } else if (view == heartsButton) {
            name = OPTION_HEARTS
        } else if (view == mirrorButton) {
            name = OPTION_MIRROR
        } else if (view == mergeBattleChatsButton) {
            name = OPTION_MERGE_BATTLE_CHAT
        }
        name?.let { option ->
            val enabled = switcher.isChecked
            val event = when (option) {
                OPTION_GIFT_AUDIO -> TrackingEvent.GIFT_AUDIO_SETTING_TAPPED
                OPTION_HEARTS -> TrackingEvent.HEARTS_SETTING_TAPPED
                OPTION_MIRROR -> TrackingEvent.STREAM_MIRRORING_SETTING_TAPPED
                OPTION_MERGE_BATTLE_CHAT -> TrackingEvent.MERGE_BATTLE_CHAT_TAPPED
                else -> null
            }
            if (event != null) {
                val builder = Bundles.Builder()
                builder.bundle.putString("source", "overflow")
                builder.bundle.putString("state", if (enabled) "enabled" else "disabled")
                tracker.track(event, builder.build())
            }

            // Merge battle chat returns here without notifying the target, and its outcome arrives
            // through the observer set in onViewCreated.
            if (option == OPTION_MERGE_BATTLE_CHAT) {
                val mergeBattleIsChecked = switcher.isChecked
                viewModel.updateMergeBattleChatSubject.onNext(mergeBattleIsChecked)
                return
            }
            // The target reads the tapped option from the "streamer_settings_view_id" extra.
            val intent = Intent().apply {
                putExtra("streamer_settings_view_id", option)
            }
            FragmentUtils.notifyTarget(intent, this, RESULT_GIFT_AUDIO)
        }
    }
}
