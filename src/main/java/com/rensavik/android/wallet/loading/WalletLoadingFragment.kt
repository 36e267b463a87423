/*
 * Runs a caller-supplied wallet operation behind an animated loader and turns its success,
 * progress and error callbacks into screen updates. The caller supplies an execution function and
 * a completion function, either through buildWith before the fragment is shown or through
 * setLoadingFunction, which starts the operation at once. On success or error, the loader's
 * finish, or a 500 ms delay when there is no loader view, gates the hand-off to completeFunction
 * or to processError.
 */
package com.rensavik.android.wallet.loading

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.ActivationError
import com.rensavik.android.wallet.DeviceStatusError
import com.rensavik.android.wallet.HornetActivationError
import com.rensavik.android.wallet.HornetRegistrationError
import com.rensavik.android.wallet.InvalidPinError
import com.rensavik.android.wallet.InvalidTransactionError
import com.rensavik.android.wallet.RecoveryInProgressError
import com.rensavik.android.wallet.WalletActivity
import com.rensavik.android.wallet.views.HornetLoader
import com.drasaria.walletsdk.workflows.errors.OstError
import com.drasaria.walletsdk.workflows.errors.OstErrors

/**
 * Shows a loader while a wallet operation runs and reports its status and errors.
 */
class WalletLoadingFragment : PresenterBaseFragment<WalletLoadingPresenter>(R.layout.fragment_wallet_loading, R.style.AppTheme_SolidStatusBar), WalletLoadingContract.WalletLoadingView, RouterProvider {

    /**
     * Both functions are lateinit, so calling beginLoading before buildWith or setLoadingFunction
     * has set them throws UninitializedPropertyAccessException.
     */
    lateinit var executionFunction: ((Any?) -> Unit, ((String, Int) -> Unit), ((Throwable) -> Unit)) -> Unit
    lateinit var completeFunction: (Any?) -> Unit

    /**
     * Built on first use on the main thread; context!! throws if the fragment is not attached at
     * that moment.
     */
    override val presenter: WalletLoadingPresenter by mainThreadLazy {
        WalletLoadingPresenter(this, router, context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_shadow_light)

        setHasOptionsMenu(true)
    }

    override fun setLoadingProgress(percent: Int) {

    }

    override fun setStatusText(msg: String?) {
        view?.findViewById<TextView>(R.id.statusText)?.let {
            it.text = msg ?: ""
        }
    }

    override fun errorOccured(msg: String?) {
        view?.findViewById<TextView>(R.id.statusText)?.let {
            it.text = "An Error Occured"
        }

        view?.findViewById<TextView>(R.id.errorText)?.let {
            it.text = msg ?: ""
        }
    }

    /**
     * Does nothing unless isValid() returns true; otherwise it resets the display and calls
     * executionFunction with three fresh callbacks on every run.
     */
    override fun beginLoading() {
        if(isValid()) {
            resetLoaderDisplay()
            executionFunction(// success
                { payload ->
                    setStatusText("Completed")

                    // With a loader present, completeFunction runs only after the loader signals
                    // completion; without one, a Handler posts it to the current thread's looper
                    // 500 ms later.
                    view?.findViewById<HornetLoader>(R.id.loaderContainer)?.let {
                        it.onComplete { completeFunction(payload) }
                        it.completed()
                    } ?: Handler().postDelayed({
                        completeFunction(payload)
                    }, 500)
                },
                {// progress
                    msg, percent ->
                    setStatusText(msg)
                    setLoadingProgress(percent)
                },
                {// error
                    error ->
                    errorOccured(getErrorMessage(error))

                    // The listener is registered before completed() is called on the same loader,
                    // so processError runs once the loader finishes; with no loader view it runs
                    // after 500 ms instead.
                    view?.findViewById<HornetLoader>(R.id.loaderContainer)?.let {
                        it.onComplete { processError(error) }
                    }

                    view?.findViewById<HornetLoader>(R.id.loaderContainer)?.let {
                        it.completed()
                    } ?: Handler().postDelayed({
                        processError(error)
                    }, 500)
                })
        }
    }

    private fun resetLoaderDisplay() {
        // view!! throws if the fragment has no view at this point.
        view!!.findViewById<HornetLoader>(R.id.loaderContainer)?.let {
            it.start()
        }
        setStatusText(null)
        setLoadingProgress(0)
        errorOccured(null)
    }

    /**
     * Unlike buildWith, storing the functions here starts the operation immediately.
     */
    fun setLoadingFunction(execute: ((Any?) -> Unit, (String, Int) -> Unit, (Throwable) -> Unit) -> Unit, complete: (Any?) -> Unit) {
        this.executionFunction = execute
        this.completeFunction = complete

        beginLoading()
    }

    override val router: Router by mainThreadLazy { object : BaseRouter(context!!) {} }

    /**
     * The first matching branch wins, so the NO_SESSION_FOUND check comes before the typed errors;
     * a null ostMessage falls back to fixed text, e.g. an InvalidPinError without ostMessage
     * yields Invalid pin entered, and any other Throwable uses localizedMessage.
     */
    internal fun getErrorMessage(error: Throwable): String {
        return when {
            error is OstError && error.errorCode == OstErrors.ErrorCode.NO_SESSION_FOUND -> "No session found. Starting new session."
            error is InvalidTransactionError -> "Invalid transaction"
            error is ActivationError -> error.ostMessage ?: "An activation error occured"
            error is RecoveryInProgressError -> error.ostMessage ?: "Recovery already in progress"
            error is InvalidPinError -> error.ostMessage ?: "Invalid pin entered"
            error is HornetActivationError -> error.ostMessage ?: "Error activating hornet wallet"
            error is HornetRegistrationError -> error.ostMessage ?: "Error registering with hornet"
            error is DeviceStatusError -> error.ostMessage ?: "Device in invalid state: ${error.status}"
            else -> error.localizedMessage ?: "An error occured"
        }
    }

    /**
     * Chooses the follow-up after the loader finishes: no session starts session creation, an
     * ActivationError closes the activity, an InvalidPinError calls completeFunction with a null
     * payload, and anything else reloads the transaction state. The casts are safe casts, so under
     * another host activity those branches do nothing.
     */
    internal fun processError(error: Throwable) {
        when {
            error is OstError && error.errorCode == OstErrors.ErrorCode.NO_SESSION_FOUND -> (activity as? WalletActivity)?.beginWalletSessionCreation()

            error is ActivationError -> (activity as? WalletActivity)?.finish()

            error is InvalidPinError -> completeFunction(null)

            error is OstError && error.internalErrorCode == "lol" -> {}

            else -> (activity as? WalletActivity)?.loadTransactionState()
        }
    }

    companion object {
        /**
         * Only stores the functions; loading starts later, when the presenter calls beginLoading
         * after the view is created.
         */
        fun buildWith(execute: (success: (Any?) -> Unit, progress: (String, Int) -> Unit, error: (Throwable) -> Unit) -> Unit, complete: (Any?) -> Unit): WalletLoadingFragment {
            val fragment = WalletLoadingFragment()
            fragment.executionFunction = execute
            fragment.completeFunction = complete
            return fragment
        }
    }
}
