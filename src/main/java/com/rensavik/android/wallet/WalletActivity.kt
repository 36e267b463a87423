/*
 * Runs the whole wallet feature in one activity by swapping fragments into the contentWrapper
 * container through a router that is built lazily on first use. On creation it reads the wallet
 * device status from the interactor's session and picks the first screen: PIN setup, the
 * transaction list, a login flow or the intro. Interactor flows run inside a loading fragment,
 * which gets an execute function taking success, progress and error callbacks plus a completion
 * callback; each completion handler reads session or device status to choose the next screen. A
 * transaction id from the launch intent is kept until the transaction state first loads, used
 * once, then cleared. Back navigation depends on which fragment is first in the fragment manager.
 */
package com.rensavik.android.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.intro.WalletIntroFragment
import com.rensavik.android.wallet.ledger.WalletLedgerDetailFragment
import com.rensavik.android.wallet.ledger.WalletLedgerFragment
import com.rensavik.android.wallet.loading.WalletLoadingFragment
import com.rensavik.android.wallet.setup.WalletSetupFragment
import com.rensavik.android.wallet.transactions.WalletTransactionsFragment
import com.rensavik.android.wallet.views.TransactionDetailsBottomSheet
import com.rensavik.android.wallet.views.TransactionDetailsListener

@Layout(layoutId = R.layout.activity_wallet)
class WalletActivity : PresenterBaseActivity<WalletActivityPresenter>(), RouterProvider,
        WalletContract.WalletView {

    /**
     * Filled from the launch intent in onCreate and reset to null by loadTransactionState, so the
     * single-transaction view opens at most once per stored id.
     */
    var transactionId: Long? = null

    /**
     * The client is created on first access with this activity as context; walletInteractor is
     * read from it lazily, so the client exists before any flow runs.
     */
    val client: HornetApiClientImpl by mainThreadLazy { HornetApiClientImpl.getInstance(this) }

    val walletInteractor by mainThreadLazy { client.walletInteractor }

    /**
     * The activity is passed as both the view and the context; reading router here also builds the
     * lazy router if nothing has used it yet.
     */
    override val presenter by mainThreadLazy { WalletActivityPresenter(this, router, this) }

    /**
     * Every open method first checks isValid and isStateSaved, because committing a fragment
     * transaction after state is saved throws; when either check fails the request is dropped
     * silently.
     */
    override val router: Router by mainThreadLazy { object : BaseRouter(this) {
            override fun openWalletIntro() {
                // Intro, setup and loader screens replace the container without addToBackStack, so
                // back cannot return to the screen they replaced.
                if (this@WalletActivity.isValid() && !this@WalletActivity.supportFragmentManager.isStateSaved) {
                    this@WalletActivity.supportFragmentManager.beginTransaction().apply {
                        val frag = WalletIntroFragment.buildWith()

                        replace(this@WalletActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id,
                                frag,
                                generateFragmentTag(frag))
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        commit()
                    }
                }
            }

            /**
             * authState is handed to the setup fragment, which decides which PIN prompt to show,
             * for example PIN_FOR_RECOVERY or PIN_INVALID.
             */
            override fun openWalletSetup(authState: String) {
                if (this@WalletActivity.isValid() && !this@WalletActivity.supportFragmentManager.isStateSaved) {
                    this@WalletActivity.supportFragmentManager.beginTransaction().apply {
                        val frag = WalletSetupFragment.buildWith(authState)
                        replace(
                            this@WalletActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id,
                            frag,
                            generateFragmentTag(frag)
                        )
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                        commit()

                    }
                }
            }

            /**
             * Unlike the intro and setup screens, this is pushed onto the back stack, so
             * popBackStack can reverse the replacement.
             */
            override fun openWalletTransactions() {
                if (this@WalletActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction().apply {
                        val frag = WalletTransactionsFragment.buildWith()
                        replace(this@WalletActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id, frag, generateFragmentTag(frag))
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        commit()
                    }
                }
            }

            /**
             * Also back-stacked, so onBackPressed can pop from the ledger to the previous screen.
             */
            override fun openWalletLedgerTransactions() {
                if (this@WalletActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction().apply {
                        val frag = WalletLedgerFragment.buildWith()
                        replace(this@WalletActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id, frag, generateFragmentTag(frag))
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        commit()
                    }
                }
            }

            override fun openLedgerTransactionDetails(ledgerTransactionId: String) {
                if (this@WalletActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction().apply {
                        val frag = WalletLedgerDetailFragment.buildWith(ledgerTransactionId)
                        replace(this@WalletActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id, frag, generateFragmentTag(frag))
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        commit()
                    }
                }
            }

            /**
             * execute receives success, progress and error callbacks from the loader; complete
             * receives whatever value success delivers, which the activity's handlers read to pick
             * the next screen.
             */
            override fun openWalletLoader(
                execute: (success: (Any?) -> Unit, progress: (String, Int) -> Unit, error: (Throwable) -> Unit) -> Unit,
                complete: (Any?) -> Unit
            ) {
                if (this@WalletActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    // Reuse a loader that is already shown instead of adding another one
                    var frag = supportFragmentManager.fragments.find { it is WalletLoadingFragment }
                    // When a loader already exists, the new functions are given to it and no
                    // transaction is made, so a chain of flows, such as login then session
                    // creation, keeps one loader on screen.
                    if (frag != null) {
                        (frag as WalletLoadingFragment).setLoadingFunction(execute, complete)
                        return
                    }
                    supportFragmentManager.beginTransaction().apply {
                        frag = WalletLoadingFragment.buildWith(execute, complete)
                        // frag is a nullable var captured by the apply block, so it has to be
                        // asserted non-null here even though it was just assigned.
                        replace(this@WalletActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id, frag!!, generateFragmentTag(frag!!))
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        commit()
                    }
                }
            }

            override fun openWalletTransactionDetails(
                transaction: WalletTransaction,
                actionCallbacks: TransactionDetailsListener
            ) {
                // The details sheet is shown over the current screen with an empty tag, not placed
                // in the content container.
                if (this@WalletActivity.isValid() && !supportFragmentManager.isStateSaved) {
                    (TransactionDetailsBottomSheet.buildWith(transaction, actionCallbacks)).show(this@WalletActivity.supportFragmentManager, "")
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.isValid()) {

            // finish() only schedules the activity to close; the rest of onCreate still runs.
            if (!WalletInteractor.isWalletEnabled(this)) {
                finish()
            }
            onViewCreated()
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_shadow_light)
            }

            // getLong is read only when the key is present, so transactionId stays null when the
            // extra was never set.
            if (intent.extras?.containsKey(TRANSACTION_ID) == true) {
                transactionId = intent.extras?.getLong(TRANSACTION_ID)
            }
            
            // The status is lower-cased before matching, so for example "Authorized" matches the
            // authorized branch; a null session, device or status falls to the else branch.
            when (walletInteractor.walletSession?.walletDevice?.status?.lowercase()) {
                "recovering".lowercase() -> {
                    showWalletSetup(WalletSessionData.RECOVERY_IN_PROGRESS)
                }
                "registered".lowercase() -> {
                    // A registered device whose user is ACTIVATED is sent to PIN recovery; any
                    // other or null user status goes to account creation.
                    showWalletSetup(
                        when (walletInteractor.walletSession?.getUserStatus()) {
                            WalletSessionData.Companion.UserStatus.ACTIVATED -> WalletSessionData.PIN_FOR_RECOVERY
                            else -> WalletSessionData.PIN_FOR_ACCOUNT_CREATION
                        }
                    )
                }
                "authorized".lowercase() -> {
                    loadTransactionState()
                }
                else -> {
                    // With no usable device status, a wallet already claimed goes through the
                    // login flow, otherwise the intro is shown.
                    if (presenter.hasClaimedWallet()) {
                        beginWalletLogin()
                    } else {
                        showWalletIntro()
                    }
                }
            }
        }
    }

    override
    fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar home (close) button goes through onBackPressed, so it follows the same
        // fragment-based rules as the system back key.
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showWalletSetup(authState: String = WalletSessionData.PIN_FOR_ACCOUNT_CREATION) {
        router.openWalletSetup(authState)
    }

    fun showWalletIntro() {
        router.openWalletIntro()
    }

    /**
     * sessionStatus is asserted non-null once the flow completes, so a null value throws here;
     * statuses other than the three handled leave the loader on screen.
     */
    fun beginWalletSessionCreation() {
        router.openWalletLoader(walletInteractor::addSessionFlow) {
            when(walletInteractor.sessionStatus!!) {
                WalletSessionData.Companion.SESSION_STATUS.REQUIRE_PIN -> showWalletSetup(WalletSessionData.PIN_FOR_SESSION)
                WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN -> showWalletSetup(WalletSessionData.PIN_INVALID)
                WalletSessionData.Companion.SESSION_STATUS.ESTABLISHED -> loadTransactionState()
                else -> {}
            }
        }
    }

    fun beginWalletDeviceRecovery() {
        router.openWalletLoader(walletInteractor::walletReclaimFlow) {
            // Unlike session creation, an ESTABLISHED status has no branch here, so nothing is
            // routed after a successful reclaim.
            when(walletInteractor.sessionStatus!!) {
                WalletSessionData.Companion.SESSION_STATUS.REQUIRE_PIN -> showWalletSetup(WalletSessionData.PIN_FOR_RECOVERY)
                WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN -> showWalletSetup(WalletSessionData.PIN_INVALID)
                else -> {}
            }
        }
    }

    /**
     * Same status switch as onCreate, but after the startup flow an authorizing status is also
     * handled and any unmatched status goes to PIN setup instead of the intro.
     */
    fun beginWalletLogin() {
        router.openWalletLoader(walletInteractor::walletStartupFlow) {
            when (walletInteractor.walletSession?.walletDevice?.status?.lowercase()) {
                "authorizing".lowercase() -> {
                    showWalletSetup(WalletSessionData.AUTH_IN_PROGRESS)
                }
                "recovering".lowercase() -> {
                    showWalletSetup(WalletSessionData.RECOVERY_IN_PROGRESS)
                }
                "authorized".lowercase() -> {
                    loadTransactionState()
                }
                else -> {
                    showWalletSetup(
                        when (walletInteractor.walletSession?.getUserStatus()) {
                            WalletSessionData.Companion.UserStatus.ACTIVATED -> WalletSessionData.PIN_FOR_RECOVERY
                            else -> WalletSessionData.PIN_FOR_ACCOUNT_CREATION
                        }
                    )
                }
            }
        }
    }

    fun beginWalletLogout() {
        // The completion ignores the result value, so the activity closes after the logout flow
        // completes whatever it reported.
        router.openWalletLoader(walletInteractor::executeLogout) {
            this@WalletActivity.finish()
        }
    }

    fun openLedger() {
        router.openWalletLedgerTransactions()
    }

    /**
     * Maps the auth state chosen on the setup screen to a loader flow; an authState that matches
     * no branch starts nothing.
     */
    fun beginWalletAuth(authState: String = WalletSessionData.PIN_FOR_ACCOUNT_CREATION) {
        when (authState) {
            WalletSessionData.PIN_FOR_ACCOUNT_CREATION -> {
                router.openWalletLoader(walletInteractor::walletClaimFlow) {
                    loadTransactionState()
                }
            }

            WalletSessionData.PIN_FOR_SESSION -> {
                // Both session-PIN states use the same flow and pass an empty completion, so this
                // handler routes nowhere after it.
                router.openWalletLoader(walletInteractor::walletPinForSessionFlow) { }
            }

            WalletSessionData.PIN_INVALID -> {
                router.openWalletLoader(walletInteractor::walletPinForSessionFlow) { }
            }

            WalletSessionData.PIN_FOR_RECOVERY -> {
                router.openWalletLoader(walletInteractor::walletReclaimFlow) {
                    // A wrong recovery PIN shows the recovery prompt again, while an established
                    // session shows the recovery-in-progress state instead of loading
                    // transactions.
                    when(walletInteractor.sessionStatus!!) {
                        WalletSessionData.Companion.SESSION_STATUS.REQUIRE_PIN -> showWalletSetup(WalletSessionData.PIN_FOR_SESSION)
                        WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN -> showWalletSetup(WalletSessionData.PIN_FOR_RECOVERY)
                        WalletSessionData.Companion.SESSION_STATUS.ESTABLISHED -> showWalletSetup(WalletSessionData.RECOVERY_IN_PROGRESS)
                        else -> {}
                    }
                }
            }
        }
    }

    fun beginWalletTransactionConfirmation(transaction: WalletTransaction) {
        // The lambda captures the transaction and forwards the loader's three callbacks, fitting
        // executeTransactionFlow to the execute shape openWalletLoader expects.
        router.openWalletLoader({ s, p, e -> walletInteractor.executeTransactionFlow(transaction, s, p, e) }) {
            loadTransactionState()
        }
    }

    /**
     * The id is cleared after use in either branch, so later calls, such as after confirming a
     * purchase, show the transaction list.
     */
    fun loadTransactionState() {
        if (transactionId != null) {
            showWalletTransaction(transactionId!!)
        } else {
            showWalletTransactions()
        }
        transactionId = null
    }

    fun showWalletTransactions() {
        router.openWalletTransactions()
    }

    fun showLedgerTransactionDetails(id: String) {
        router.openLedgerTransactionDetails(id)
    }

    fun showWalletTransaction(transactionId: Long) {
        // The completion value is untyped: a WalletTransaction opens its details sheet, whose
        // dismissal shows the list; null or any other value goes straight to the list.
        router.openWalletLoader({ s, p, e -> walletInteractor.executeSingleTransaction(transactionId, s, p, e) }) {
            if (it is WalletTransaction)
                showTransactionDetails(it, this::showWalletTransactions)
            else
                showWalletTransactions()
        }
    }

    /**
     * dismiss defaults to doing nothing, so callers that pass nothing just close the sheet; only
     * showWalletTransaction passes a callback.
     */
    fun showTransactionDetails(transaction: WalletTransaction, dismiss: () -> Unit = {}) {
        router.openWalletTransactionDetails(transaction, object: TransactionDetailsListener {
            override fun confirmTransaction(transaction: WalletTransaction) {
                presenter.logWalletTapOnConfirmPurchase(transaction)
                beginWalletTransactionConfirmation(transaction)
            }

            // The declined id is sent as a string, and unlike confirm no loader or navigation
            // follows.
            override fun declineTransaction(transaction: WalletTransaction) {
                presenter.logWalletTapOnDeclinePurchase()
                walletInteractor.onTransactionDeclined(transaction.id.toString())
            }

            override fun dismissTransaction(transaction: WalletTransaction) {
                dismiss.invoke()
            }

        })
    }

    override fun onBackPressed() {
        // first() throws when the fragment list is empty, so this relies on a fragment being
        // attached.
        val frag = supportFragmentManager.fragments.first()
        if (frag is WalletLoadingFragment) {
            // On the loader, a back stack of two or more entries is popped once; with one or none
            // the activity closes.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        } else if (frag is WalletTransactionsFragment) {
            // The transaction list closes the activity directly instead of popping, even though it
            // was added to the back stack.
            finish()
        } else if (frag is WalletLedgerFragment) {
            supportFragmentManager.popBackStack()
        } else if (frag is WalletLedgerDetailFragment) {
            supportFragmentManager.popBackStack()
        } else if (frag is WalletSetupFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }


    companion object {

        /**
         * The same key is written by buildIntent and read in onCreate to carry the transaction id.
         */
        val TRANSACTION_ID = "TRANSACTION_ID"
        fun buildIntent(context: Context, transactionId: Long) = Intent(context, WalletActivity::class.java).apply {
            putExtra(TRANSACTION_ID, transactionId)
        }
    }
}
