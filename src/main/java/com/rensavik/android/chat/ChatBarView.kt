/*
 * Tracks which mode the chat input bar is in and switches the visibility of its buttons, editor
 * and voice-note display to match. Focus changes, text edits and the return arrow write
 * `currentState`, and its setter is the one place that reacts to a new state, by calling the three
 * toggle methods. `onLayout` watches the parent's bottom edge to record whether the keyboard is
 * open, and `toggleVoiceNoteActive` reads that flag. A main-thread handler drops an idle, empty,
 * expanded editor back to `DEFAULT` after a timeout.
 */
package com.rensavik.android.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.ViewChatBarBinding
import com.rensavik.android.models.net.conversation.LocationMessage
import android.location.Location
import kotlin.jvm.JvmOverloads

/** A custom view representing the text and voice entry bar of a chat. */
class ChatBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** An enumerated type for the state of the chat bar. */
    enum class ChatBarState {
        /** The initial state. */
        PREPARING,

        /** The editor text view has no focus, or its text is blank. */
        DEFAULT,

        /** The editor text view has focus and its text is blank. */
        TEXT_EXPANDED,

        /** The user has entered text into the editor text view. */
        TEXT_ENTERED,

        /**
         * Has no branch in the `currentState` setter, so entering it only cancels the pending idle
         * timeout.
         */
        REPLYING,

        /** The user is recording a voice note. */
        VOICE_NOTE
    }

    val binding: ViewChatBarBinding
    /**
     * The parent's bottom edge from the previous layout pass; 0 means no pass has been recorded
     * yet, and `onLayout` skips the keyboard check in that case.
     */
    var chatBarVerticalValue = 0
    /**
     * Runs on the main looper so that its delayed state change can touch views; the `currentState`
     * setter empties it on every real state change.
     */
    val idleTimer: Handler = Handler(Looper.getMainLooper())
    private var isKeyboardOpen = false
    val voiceEnabled: Boolean = true

    /**
     * Setting the value it already holds does nothing, so no timer is cancelled and no views are
     * changed.
     */
    var currentState: ChatBarState = ChatBarState.PREPARING
        set(value) {
            if (value != field) {
                // New state detected, reset the idle timeout
                idleTimer.removeCallbacksAndMessages(null)

                // Assigned before the branches run because `toggleAttachmentsDisplay` reads
                // `currentState` to decide which back control to show.
                field = value
                when (value) {
                    ChatBarState.TEXT_EXPANDED -> {
                        // Five seconds after the editor is expanded with no further state change,
                        // the bar returns to `DEFAULT`; typing moves the state to `TEXT_ENTERED`,
                        // and that change cancels this callback.
                        idleTimer.postDelayed({
                            currentState = ChatBarState.DEFAULT
                        }, 5000)
                        toggleAttachmentsDisplay(false)
                        toggleStickerDisplay(messageEditorTextView.text.isBlank().not())
                        if (voiceEnabled) {
                            binding.addVoiceNote.visibility = VISIBLE
                        } else {
                            binding.addVoiceNote.visibility = GONE
                        }
                    }

                    ChatBarState.DEFAULT -> {
                        // A collapsed bar shows one line of text; `TEXT_ENTERED` allows up to
                        // three.
                        messageEditorTextView.maxLines = 1
                        toggleAttachmentsDisplay(true)
                        toggleStickerDisplay(messageEditorTextView.text.isBlank().not())
                        toggleVoiceNoteActive(false)
                    }

                    ChatBarState.TEXT_ENTERED -> {
                        messageEditorTextView.maxLines = 3
                        toggleAttachmentsDisplay(false)
                        toggleStickerDisplay(messageEditorTextView.text.isBlank().not())
                        binding.addVoiceNote.visibility = GONE

                    }

                    // Forces the send button to show in place of stickers, even when the editor is
                    // empty.
                    ChatBarState.VOICE_NOTE -> {
                        toggleStickerDisplay(true)
                        toggleAttachmentsDisplay(false)
                        toggleVoiceNoteActive(true)
                    }

                    else -> {}
                }
            }
        }

    init {
        debug("init", this)
        binding = ViewChatBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root
        // Runs after the binding exists, so the `DEFAULT` branch can use the inflated views before
        // the listeners are attached.
        currentState = ChatBarState.DEFAULT

        // Listen for focus changes
        messageEditorTextView.setOnFocusChangeListener { _, hasFocus ->
            currentState =
                when (hasFocus) {
                    // Voice-note mode survives focus changes both ways; otherwise gaining focus
                    // gives `TEXT_EXPANDED` for blank text and `TEXT_ENTERED` for any other text.
                    true -> {
                        if (currentState == ChatBarState.VOICE_NOTE) {
                            ChatBarState.VOICE_NOTE
                        } else if (messageEditorTextView.text.isBlank()) {
                            ChatBarState.TEXT_EXPANDED
                        } else {
                            ChatBarState.TEXT_ENTERED
                        }
                    }
                    false -> {
                        if (currentState == ChatBarState.VOICE_NOTE) {
                            ChatBarState.VOICE_NOTE
                        } else {
                            ChatBarState.DEFAULT
                        }
                    }
                }
        }

        // Listen for text changes
        messageEditorTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // No Op
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No Op
            }

            // Goes by the editor's current text, so clearing it while focused gives `DEFAULT`, not
            // `TEXT_EXPANDED`, and any non-blank edit gives `TEXT_ENTERED`, even during a voice
            // note.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentState =
                    when (messageEditorTextView.text.isBlank()) {
                        true -> ChatBarState.DEFAULT
                        false -> ChatBarState.TEXT_ENTERED
                    }
            }

        })

        // Listen for return button hits
        binding.returnArrow.setOnClickListener {
            currentState = ChatBarState.DEFAULT
        }

        // Leaves the bar in `PREPARING` after setup; the setter's `else` branch only cancels the
        // timer, so the views keep their `DEFAULT` layout until the first focus or text event.
        currentState = ChatBarState.PREPARING

    }

    /**
     * Creates the map view with no saved state and centres its camera on the message's location
     * once the map is ready.
     */
    private fun setMapLocation(m: LocationMessage) {
        val mapView = binding.replyMessageLocation as MapView
        mapView.onCreate(null)
        mapView.getMapAsync {g ->
            val latlng = m.data!! as Location
            val pos = LatLng(latlng.latitude, latlng.longitude)
            g.moveCamera(CameraUpdateFactory.newLatLng(pos))
        }
    }

    val messageEditorTextView: EditText
        get() = binding.messageEditorTextView

    /**
     * A shrinking parent bottom is read as the keyboard opening and a growing one as it closing,
     * for example 1800 to 1100 sets the flag and 1100 to 1800 clears it and drops editor focus.
     * Equal values leave the flag unchanged.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val viewParent = parent as? ViewGroup
        if (viewParent != null) {
            val parentValue = viewParent.bottom
            if (parentValue > chatBarVerticalValue && chatBarVerticalValue != 0) {
                isKeyboardOpen = false
                binding.messageEditorTextView.clearFocus()
            }
            else if (parentValue < chatBarVerticalValue && chatBarVerticalValue != 0) {
                isKeyboardOpen = true
            }
            chatBarVerticalValue = parentValue
        }
    }

    /**
     * `true` shows the attachment and award buttons and hides both back controls; `false` hides
     * those buttons and shows the back control that fits the current state. In other states
     * nothing is shown.
     */
    fun toggleAttachmentsDisplay(value: Boolean) {
        var showA = View.GONE
        var showB = View.VISIBLE
        if (value) {
            showA = View.VISIBLE
            showB = View.GONE
            binding.returnArrow.visibility = View.GONE
            binding.deleteVoiceNote.visibility = View.GONE
        }
        binding.addAttachmentsButton.visibility = showA
        binding.sendAwardButton.visibility = showA
        when (currentState) {
            ChatBarState.TEXT_ENTERED, ChatBarState.TEXT_EXPANDED -> binding.returnArrow.visibility = showB
            ChatBarState.VOICE_NOTE -> binding.deleteVoiceNote.visibility = showB
            else -> {}
        }
    }

    /**
     * `true` shows the send button in place of the stickers button; `false` does the reverse.
     */
    fun toggleStickerDisplay(value: Boolean) {
        if (value.not()) {
            binding.stickersButton.visibility = View.VISIBLE
            binding.sendMessageButton.visibility = View.GONE
        } else {
            binding.stickersButton.visibility = View.GONE
            binding.sendMessageButton.visibility = View.VISIBLE
        }
    }

    /**
     * Entering the mode needs `voiceEnabled`. Leaving it does not restore the return arrow, which
     * stays hidden until `toggleAttachmentsDisplay` runs again.
     */
    fun toggleVoiceNoteActive(value: Boolean) {
        if (value && voiceEnabled) {
            // The keyboard is known to be open here, so toggling the soft input closes it.
            if(isKeyboardOpen) {
                messageEditorTextView.clearFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

            }
            binding.addVoiceNote.visibility = GONE
            binding.voiceNoteDisplay.visibility = VISIBLE
            binding.returnArrow.visibility = GONE
            binding.messageEditorTextView.visibility = INVISIBLE

            binding.volumeDisplay.apply {
                // As many bars as fit into the view's width
                barCount = ((width.toFloat() - (barWidth + barGap) / 2f) / (barWidth + barGap)).toInt()
                volumeValues = FloatArray(barCount) { -1f }
                lineValues = FloatArray(barCount * 4)
            }

        } else {
            binding.addVoiceNote.visibility = VISIBLE
            binding.voiceNoteDisplay.visibility = INVISIBLE
            binding.messageEditorTextView.visibility = VISIBLE
            binding.volumeDisplay.currentVolumeIndex = 0

        }
    }

}
