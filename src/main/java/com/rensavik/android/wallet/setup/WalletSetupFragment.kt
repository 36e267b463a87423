/*
 * Drives the wallet PIN screen. It chooses a title, a detail text and whether PIN entry is shown
 * from the auth state string in its arguments. It then passes each typed digit, backspace and
 * continue tap to WalletSetupPresenter. Digits arrive through an EditText that is emptied after
 * every change. The WalletSetupContract callbacks below fill or clear six EntrySlot views, switch
 * between create and confirm modes, and show or dismiss an authentication dialog.
 * confirmation_state is the shared state that decides which presenter method the continue button
 * calls.
 */
package com.rensavik.android.wallet.setup

import com.rensavik.android.commons.components.ProgressButton
import android.widget.TextView
import android.widget.EditText
import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.EditTextKeyListener
import com.rensavik.android.views.KeyListeningEditText
import com.rensavik.android.wallet.WalletActivity
import com.rensavik.android.wallet.views.EntrySlot

class WalletSetupFragment : PresenterBaseFragment<WalletSetupPresenter>(R.layout.fragment_wallet_setup), WalletSetupContract.WalletSetupView, RouterProvider {

    /**
     * Each of these getters runs findViewById on every access, and requireView throws when there
     * is no view, so they can only be used while the fragment has a created view.
     */
    private val authoriseTitle: TextView get() = requireView().findViewById(R.id.authoriseTitle)
    private val authoriseDetails: TextView get() = requireView().findViewById(R.id.authoriseDetails)
    private val pinEntryContainer: View get() = requireView().findViewById(R.id.pinEntryContainer)
    private val pinEntry: EditText get() = requireView().findViewById(R.id.pinEntry)
    private val pinConfirmFailed: View get() = requireView().findViewById(R.id.pinConfirmFailed)
    private val slotOne: EntrySlot get() = requireView().findViewById(R.id.slotOne)
    private val slotTwo: EntrySlot get() = requireView().findViewById(R.id.slotTwo)
    private val slotThree: EntrySlot get() = requireView().findViewById(R.id.slotThree)
    private val slotFour: EntrySlot get() = requireView().findViewById(R.id.slotFour)
    private val slotFive: EntrySlot get() = requireView().findViewById(R.id.slotFive)
    private val slotSix: EntrySlot get() = requireView().findViewById(R.id.slotSix)
    private val continueButton: ProgressButton get() = requireView().findViewById(R.id.continueButton)

    companion object {
        // Puts state into a one-entry Bundle under the key "authState" and sets it as the new
        // fragment's arguments.
        fun buildWith(state: String = ""): WalletSetupFragment {
            val fragment = WalletSetupFragment()
            val data = Bundle(1)
            data.putString("authState", state)
            fragment.arguments = data
            return fragment
        }
    }

    private var popupMenu: PopupMenu? = null
    private var authDialog: AlertDialog? = null

    /**
     * These are the values of confirmation_state. NO_CONFIRM makes continue call continuePressed,
     * ENTER_PIN_MODE calls firstPinEntered, and CONFIRM_PIN_MODE calls confirmPinAndContinue.
     */
    private val NO_CONFIRM: Int = 0
    private val ENTER_PIN_MODE: Int = 1
    private val CONFIRM_PIN_MODE: Int = 2

    /**
     * Filled in onViewCreated in order from slot one to slot six. pinEntryUpdated indexes it by
     * PIN position, so index 0 is the first digit and the highest valid index is 5.
     */
    private lateinit var entrySlots: List<EntrySlot>

    private var confirmation_state: Int = NO_CONFIRM

    override val router: Router by mainThreadLazy {
        // context!! means the router must first be read while the fragment is attached to a
        // context.
        object : BaseRouter(context!!) {

        }
    }

    // Lazy load the presenter and pass the router instance to it.
    override val presenter: WalletSetupPresenter by mainThreadLazy {
        WalletSetupPresenter(this, router, context!!)
    }

    private val authState: String by fragmentStringArg("")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_shadow_dark)
        }
        setHasOptionsMenu(true)

        entrySlots = listOf(
                slotOne,
                slotTwo,
                slotThree,
                slotFour,
                slotFive,
                slotSix)

        // Only one branch can match. If authState equals none of these values, nothing runs, the
        // layout's own texts stay, and confirmation_state stays NO_CONFIRM.
        if (authState == WalletSessionData.AUTH_IN_PROGRESS) {
            authoriseTitle.text = getString(R.string.wallet_auth_progress_title)
            authoriseDetails.text = getString(R.string.wallet_auth_progress_description)
            pinEntryContainer.visibility = View.GONE
        } else if (authState == WalletSessionData.PIN_FOR_ACCOUNT_CREATION) {
            // Only account creation starts in ENTER_PIN_MODE, so its first continue tap goes to
            // firstPinEntered instead of continuePressed.
            confirmation_state = ENTER_PIN_MODE
            authoriseTitle.text = getString(R.string.wallet_setup_pin_create)
            authoriseDetails.text = getString(R.string.wallet_setup_pin_info)
            pinEntryContainer.visibility = View.VISIBLE
            showKeypad()
        } else if (authState == WalletSessionData.PIN_FOR_SESSION) {
            authoriseTitle.text = getString(R.string.wallet_session_expired)
            authoriseDetails.text = getString(R.string.wallet_session_expired_detail)
            pinEntryContainer.visibility = View.VISIBLE
            showKeypad()
        } else if (authState == WalletSessionData.PIN_INVALID) {
            authoriseTitle.text = getString(R.string.wallet_session_pin_invalid)
            authoriseTitle.setTextColor(resources.getColor(R.color.md_red_500))
            authoriseDetails.text = getString(R.string.wallet_invalid_pin_detail)
            pinEntryContainer.visibility = View.VISIBLE
            showKeypad()
        } else if (authState == WalletSessionData.PIN_FOR_RECOVERY) {
            // Recovery asks the presenter for the session status. After a wrong PIN it shows the
            // invalid-PIN wording in red instead of the recovery wording.
            if (presenter.getWalletSessionStatus() == WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN) {
                authoriseTitle.text = getString(R.string.wallet_session_pin_invalid)
                authoriseTitle.setTextColor(resources.getColor(R.color.md_red_500))
                authoriseDetails.text = getString(R.string.wallet_invalid_pin_detail)
            } else {
                authoriseTitle.text = getString(R.string.wallet_recovery_title)
                authoriseDetails.text = getString(R.string.wallet_recovery_detail)
            }
            pinEntryContainer.visibility = View.VISIBLE
            showKeypad()
        } else if (authState == WalletSessionData.RECOVERY_IN_PROGRESS) {
            authoriseTitle.text = getString(R.string.wallet_recovering_progress_title)
            authoriseDetails.text = getString(R.string.wallet_recovering_progress_description)
            pinEntryContainer.visibility = View.GONE
        }

        pinEntry.addTextChangedListener(object: TextWatcher {
            // Each character is parsed as one decimal digit and passed on in typing order. The
            // field is then cleared, so the presenter holds the PIN, not the EditText. Clearing
            // calls this method again with an empty Editable, and there the loop runs zero times.
            override fun afterTextChanged(s: Editable?) {
                for (i in 0 until (s?.length ?: 0)) {
                    presenter.digitEntered(s!![i].toString().toInt())
                }
                s?.clear()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        (pinEntry as? KeyListeningEditText)?.setEditTextKeyListener(object: EditTextKeyListener {
            // Because the field is emptied after each digit, a backspace changes no text and the
            // TextWatcher never sees it, so the delete key is caught here. Only ACTION_DOWN
            // counts, so one press removes one digit, and returning true consumes the event. If
            // pinEntry is not a KeyListeningEditText, the as? cast gives null and no listener is
            // set.
            override fun onKeyEvent(event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    presenter.digitRemoved()
                    return true
                }
                return false
            }
        })

        continueButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // Any other value of confirmation_state makes the tap do nothing.
                if (confirmation_state == NO_CONFIRM) {
                    presenter.continuePressed()
                } else if(confirmation_state == ENTER_PIN_MODE) {
                    presenter.firstPinEntered()
                } else if(confirmation_state == CONFIRM_PIN_MODE) {
                    presenter.confirmPinAndContinue()
                }
            }
        })

        // Tapping the slot area brings the keyboard back after it has been dismissed.
        pinEntryContainer.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                showKeypad()
            }
        })
    }

    override fun updatePinDisplay() {
        presenter.getPinLength()
    }

    /**
     * Switches continue to confirmPinAndContinue and hides an earlier mismatch notice. INVISIBLE
     * keeps the notice's space in the layout.
     */
    override fun setConfirmMode() {
        confirmation_state = CONFIRM_PIN_MODE
        authoriseTitle.text = getString(R.string.wallet_setup_pin_confirm)
        authoriseDetails.text = getString(R.string.wallet_setup_pin_info)
        pinConfirmFailed.visibility = View.INVISIBLE
    }

    /**
     * Returns to first-entry mode. When failed is true the mismatch notice is shown; when it is
     * false the notice keeps whatever visibility it had.
     */
    override fun setNormalMode(failed: Boolean) {
        confirmation_state = ENTER_PIN_MODE
        authoriseTitle.text = getString(R.string.wallet_setup_pin_create)
        authoriseDetails.text = getString(R.string.wallet_setup_pin_info)
        if (failed)
            pinConfirmFailed.visibility = View.VISIBLE
    }

    fun createPopupMenu(menuButton: View) {
        // The menu is anchored to menuButton. Choosing wallet_recover asks the host WalletActivity
        // to reopen setup with PIN_FOR_RECOVERY. Other items return false, so they are not
        // consumed here.
        val popupMenu = PopupMenu(context!!, menuButton)
        popupMenu.inflate(R.menu.menu_wallet_setup)
        popupMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.wallet_recover -> {
                        (activity as WalletActivity).showWalletSetup(WalletSessionData.PIN_FOR_RECOVERY)
                    }
                    else -> return false
                }
                return true
            }
        })
        this.popupMenu = popupMenu
    }

    override fun showKeypad() {
        // The EditText gets focus before the keyboard is requested, because showSoftInput acts on
        // the focused view. activity!! requires the fragment to be attached.
        val inputMethodManager = (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        pinEntry.requestFocus()
        inputMethodManager.showSoftInput(pinEntry, 0)
    }

    override fun pinEntryUpdated(start: Int, after: Int) {
        // start is the old PIN length and after is the new one, so only one loop runs. For
        // example, start 2 and after 3 fills index 2, the third slot. Start 3 and after 2 clears
        // index 2.
        for(i in start until after) {
            entrySlots[i].fill()
        }
        for(i in after until start) {
            entrySlots[i].clear()
        }
    }

    override fun showAuthenticationDialog() {
        // The dialog is not cancelable, so back presses and outside taps leave it open, and
        // removeAuthenticationDialog is what closes it. Its reference is kept so that method can
        // tint and cancel it.
        var builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setView(R.layout.dialog_wallet_auth)
        builder.setCancelable(false)
        authDialog = builder.create()
        authDialog?.show()
    }

    override fun removeAuthenticationDialog(result: Int, delay: Long) {
        // Result 1 tints the dialog image green and result 2 tints it red. Any other value leaves
        // the image untinted but still closes the dialog.
        when(result) {
            1 -> {
                authDialog?.findViewById<ImageView>(R.id.image)?.let {
                    it.setColorFilter(ContextCompat.getColor(context!!, R.color.md_green_500), PorterDuff.Mode.MULTIPLY)
                }
            }
            2 -> {
                authDialog?.findViewById<ImageView>(R.id.image)?.let {
                    it.setColorFilter(ContextCompat.getColor(context!!, R.color.md_red_500), PorterDuff.Mode.MULTIPLY)
                }
            }
        }

        // Handler() is bound to the calling thread's looper, and the cancel runs delay
        // milliseconds later. This lets the tinted result stay visible for that long before the
        // dialog closes.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                authDialog?.cancel()
            }
        }, delay)
    }

    /**
     * Starts authentication in the host activity with the same authState the screen was built
     * with. The cast requires the host to be a WalletActivity.
     */
    override fun pinEntered() {
        (activity as WalletActivity).beginWalletAuth(authState)
    }

}
