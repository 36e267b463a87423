/*
 * Keeps one shared wallet state for the app: the wallet session, cached pages of transactions and
 * ledger entries, and the OstSdk workflows that set up a device, activate a user, recover a
 * device, add a session, pay and log out. Data comes in from HornetApiClient calls observed on the
 * Android main thread and, when MQTT is on, from pushed transaction messages that are merged into
 * the cached list in sorted order. List changes reach the UI only through three Observables whose
 * emit lambdas are assigned when they are subscribed, so a screen must subscribe before loading or
 * pushing data. The startup, claim, reclaim and PIN flows are re-entrant step machines: each pass
 * reports progress, starts a network call or SDK workflow, and calls itself again with a payload
 * that tells the next pass which step to take. The flows register each SDK callback they create
 * with beginWorkFlow and release it with completeWorkFlow when the workflow completes.
 */
package com.rensavik.android.wallet

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.models.net.response.LedgerTransaction
import com.rensavik.android.models.net.response.OstWalletTransaction
import com.rensavik.android.models.net.response.WalletDevice
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.models.net.response.WalletSessionValues
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.models.net.response.WalletTransactionsList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.toUnsignedString
import com.drasaria.walletsdk.OstSdk
import com.drasaria.walletsdk.models.entities.OstDevice
import com.drasaria.walletsdk.models.entities.OstUser
import com.drasaria.walletsdk.workflows.OstContextEntity
import com.drasaria.walletsdk.workflows.OstWorkflowContext
import com.drasaria.walletsdk.workflows.errors.OstError
import com.drasaria.walletsdk.workflows.interfaces.OstBaseInterface
import com.drasaria.walletsdk.workflows.interfaces.OstDeviceRegisteredInterface
import com.drasaria.walletsdk.workflows.interfaces.OstPinAcceptInterface
import com.drasaria.walletsdk.workflows.interfaces.OstWorkFlowCallback
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttTraceHandler
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so the companion's getInstance is the only way to build one. The
 * client defaults to the shared HornetApiClientImpl for the context, and mqttEnabled gates the
 * MQTT calls in onResume, onApplicationForegrounded and onApplicationBackgrounded.
 */
class WalletInteractor private constructor(
        val context: Context,
        val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        val walletSessionValues: WalletSessionValues? = null,
        val mqttEnabled: Boolean = false
) {


    /**
     * Null until login succeeds, and executeLogout may replace it with a fresh session. Several
     * later steps dereference it with !!, so they assume a login has already happened.
     */
    var walletSession: WalletSessionData? = null

    val isSessionAvailable: Boolean
        get() = walletSession != null

    private val compositeDisposable = CompositeDisposable()

    /**
     * This is assigned inside the Observable.create block below, which runs again for every new
     * subscription. It therefore exists only once transactionUpdatedObserver has a subscriber, and
     * it always points at the latest subscriber's emitter. Calling it before any subscription
     * throws UninitializedPropertyAccessException, and once that subscriber disposes, RxJava's
     * emitter drops the values.
     */
    private lateinit var onTransactionUpdated: (Int, Int) -> Unit

    /**
     * Emits (from, to) list positions, one pair per change to walletTransactions. A pair of (-1,
     * i) is an insert at i, (i, -1) is a removal, (i, i) is a replaced row, and (i, j) is a move.
     * These pairs come from updateWalletTransaction and the header helpers.
     */
    private val transactionUpdatedObserver = Observable
            .create<Pair<Int, Int>> { emitter ->
                this.onTransactionUpdated = { original: Int, new: Int -> emitter.onNext(Pair(original, new)) }
            }

    /**
     * The same subscription rule as onTransactionUpdated applies here. getWalletTransactions calls
     * this on success, so observeTransactionsLoaded must have a subscriber before the first page
     * arrives.
     */
    private lateinit var onTransactionsLoaded: (List<WalletTransaction>) -> Unit

    /**
     * Emits each freshly fetched page, not the whole cached walletTransactions list.
     */
    private val transactionsLoadedObserver = Observable
            .create<List<WalletTransaction>> { emitter ->
                this.onTransactionsLoaded = {
                    transactions: List<WalletTransaction> ->
                    emitter.onNext(transactions)
                }
            }

    /**
     * This is assigned only when ledgerTransactionsLoadedObserver is subscribed.
     * getWalletLedgerTransactions calls it, so it needs a subscriber first and always reaches the
     * newest one.
     */
    private lateinit var onLedgerTransactionsLoaded: (List<LedgerTransaction>) -> Unit

    private val ledgerTransactionsLoadedObserver = Observable
            .create<List<LedgerTransaction>> { emitter ->
                this.onLedgerTransactionsLoaded = {
                    transactions: List<LedgerTransaction> ->
                    emitter.onNext(transactions)
                }
            }


    /**
     * Workflow types passed to completeWorkFlow since the last initiateNewWalletSession.
     * walletStartupFlow treats SETUP_DEVICE in this list as a finished start-up. It is a plain
     * list, so repeated types are kept.
     */
    private val completedWorkFlows: MutableList<OstWorkflowContext.WORKFLOW_TYPE> = mutableListOf()
    /**
     * Holds bundles for SDK callbacks whose workflows are still running. A bundle can also carry
     * the interface the SDK handed back, such as the PIN acceptor that walletPinForSessionFlow
     * looks up later.
     */
    private val inProgressWorkFlows: MutableList<OstWorkFlowBundle> = mutableListOf()

    /**
     * Within this class it is written by addSessionFlow's callbacks. It holds REQUIRE_PIN or
     * INVALID_PIN while the SDK waits for a PIN, and ESTABLISHED once the session is added.
     */
    var sessionStatus: WalletSessionData.Companion.SESSION_STATUS = WalletSessionData.Companion.SESSION_STATUS.IDLE

    /**
     * The page size sent with every ledger request.
     */
    val PER_PAGE_LEDGER = 10
    val walletLedgerTransactions = mutableListOf<LedgerTransaction>()

    private var PER_PAGE_TRANSACTIONS = 10

    /**
     * Status filters sent as-is to the transactions endpoint. The current list is paged first and
     * the history list after it.
     */
    private var CURRENT = "pending,processing"
    private var HISTORY = "completed,canceled"
    /**
     * The filter used by the next getWalletTransactions request. It is compared by equality
     * against CURRENT and HISTORY to choose the section header.
     */
    var activeFilter = CURRENT

    /**
     * Cached, sorted transactions, including header rows. Its positions are the indexes carried by
     * observeTransactionUpdates.
     */
    val walletTransactions = mutableListOf<WalletTransaction>()

    /**
     * Built on first use. At that moment the client must hold a session with a non-null profile
     * id, or the !! throws. The id's toString form names the MQTT topics.
     */
    private val mqttConnector: MqttConnector by mainThreadLazy {
        MqttConnector(client.sessionKernel.session!!.profile.id!!.toString())
    }

    /**
     * Completes as soon as it is subscribed and does no other work.
     */
    fun initialize(): Completable {
        return Completable.create { completableEmitter ->
            completableEmitter.onComplete()
        }
    }

    fun observeTransactionUpdates(): Observable<Pair<Int, Int>> = transactionUpdatedObserver

    fun observeTransactionsLoaded(): Observable<List<WalletTransaction>> = transactionsLoadedObserver

    fun observeLedgerTransactionsLoaded(): Observable<List<LedgerTransaction>> = ledgerTransactionsLoadedObserver

    /**
     * Builds new session data from the given id and token and forgets every in-progress and
     * completed workflow, so walletStartupFlow no longer short-circuits on an earlier
     * SETUP_DEVICE. The caller must assign the result to walletSession itself, as executeLogout
     * does.
     */
    internal fun initiateNewWalletSession(walletValues: WalletSessionValues): WalletSessionData {
        completedWorkFlows.clear()
        inProgressWorkFlows.clear()
        return WalletSessionData(walletValues.id, walletValues.token)
    }

    /**
     * Registers the callback before the SDK call starts, so later lookups by callback or by stored
     * interface can find it. It returns the same object so it can be passed straight into the SDK
     * call.
     */
    internal fun beginWorkFlow(workFlow: OstWorkFlowCallback): OstWorkFlowCallback {
        val bundle: OstWorkFlowBundle = OstWorkFlowBundle(0, workFlow)
        inProgressWorkFlows.add(bundle)
        return workFlow
    }

    private fun findBundleForWorkFlow(workFlow: OstWorkFlowCallback): OstWorkFlowBundle? {
        return inProgressWorkFlows.find { it.callback == workFlow }
    }

    /**
     * Returns the first in-progress bundle that matches, in insertion order, or null if none does.
     */
    private fun findBundleForLambda(criteria: (bundle: OstWorkFlowBundle) -> Boolean): OstWorkFlowBundle? {
        return inProgressWorkFlows.find(criteria)
    }

    /**
     * Drops the callback's bundle if it is still tracked, and records the workflow type when the
     * context supplies one. A null context or a null type leaves completedWorkFlows unchanged.
     */
    internal fun completeWorkFlow(workFlow: OstWorkFlowCallback, workFlowContext: OstWorkflowContext?) {
        findBundleForWorkFlow(workFlow)?.let {
            inProgressWorkFlows.remove(it)
        }

        if (workFlowContext != null)
            workFlowContext.workflowType?.let {
                completedWorkFlows.add(it)
            }
    }

    /**
     * Stores the interface the SDK hands back for a running workflow. It does nothing if the
     * callback never went through beginWorkFlow or has already completed.
     */
    internal fun addWorkFlowInterface(workFlow: OstWorkFlowCallback, workFlowInterface: OstBaseInterface?) {
        findBundleForWorkFlow(workFlow)?.apply {
            responseInterface = workFlowInterface
        }
    }


    /**
     * On success it stores the response's user as walletSession on the main thread, while the
     * caller still receives the whole wrapper.
     */
    private fun login(): Single<WalletSessionData.WalletSessionWrapper> {
        return client.walletLogin()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { this.walletSession = it.user }
                .doOnError { }
    }

    /**
     * Sends the locally held device to the API and replaces it with the device the API returns.
     * Both walletSession and its walletDevice must be set, which walletStartupFlow ensures before
     * its 'created' step.
     */
    fun registerDevice(): Single<WalletDevice.WalletDeviceWrapper> {
        return client.walletRegisterDevice(WalletDevice.WalletDeviceWrapper(this.walletSession!!.walletDevice!!))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { this.walletSession!!.walletDevice = it.device }
                .doOnError { }
    }

    /**
     * Wraps the passphrase request so the caller gets only the passphrase string. The flows pass
     * that string as the String payload of their next pass.
     */
    private fun getPassphasePrefix(): Single<String> {
        return Single.create<String> { singleEmitter ->
            client.walletPassphrase().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    { error -> singleEmitter.onError(error) },
                    { singleEmitter.onSuccess(it.passphrase.passphrase) }
            ).let {
                // Ties the inner subscription to this Single, so disposing the outer Single
                // cancels the request.
                singleEmitter.setDisposable(it)
            }
        }
    }

    fun getWalletBalance() : Completable {
        return Completable.create { completableEmitter ->
            completableEmitter.onComplete()
        }
    }

    /**
     * Returns the request without sending it; nothing goes out until the caller subscribes.
     */
    fun onTransactionCompleted(id: String, ostWalletTransaction: OstWalletTransaction): Single<WalletTransactionsList.WalletTransactionWrapper> {
        return client.confirmTransaction(id, OstWalletTransaction.OstWalletTransactionWrapper(ostWalletTransaction))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { }
                .doOnError { }
    }

    /**
     * Sends the decline at once and ignores both the result and any error.
     */
    fun onTransactionDeclined(id: String) {
        client.declineTransaction(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        { },
                        { }
                )
    }

    /**
     * Fetches the device that the API names for recovery. Any failure is replaced by a bare Error,
     * so the original cause does not reach the caller.
     */
    private fun getAuthorisedDevice(): Single<WalletDevice> {
        return Single.create<WalletDevice> { singleEmitter ->
            client
                    .recoverDevice()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            { singleEmitter.onError(Error()) },
                            { singleEmitter.onSuccess(it.device) }
                    ).let {
                        singleEmitter.setDisposable(it)
                    }
        }
    }

    /**
     * Call this before loading the ledger from the start. Clearing the pagination makes the next
     * request go out with a null cursor.
     */
    fun resetLedgerTransactions() {
        walletLedgerTransactions.clear()
        currentLedgerPagination = null
    }

    /**
     * The paging cursor from the last ledger response. Its next value is sent with the following
     * request.
     */
    var currentLedgerPagination: LedgerTransaction.LedgerWrapper.LedgerPage? = null

    /**
     * Appends one page using the stored cursor and emits only that page through
     * observeLedgerTransactionsLoaded. Errors are swallowed, so the cursor and list stay unchanged
     * and the same page can be requested again.
     */
    fun getWalletLedgerTransactions() {
        client.walletLedgerTransaction(currentLedgerPagination?.next, PER_PAGE_LEDGER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        { },
                        {
                            // The success value is cast to LedgerWrapper, so a value of any other
                            // type throws ClassCastException here.
                            val ledgerWrapper = it as LedgerTransaction.LedgerWrapper
                            currentLedgerPagination = ledgerWrapper.pagination

                            walletLedgerTransactions.addAll(ledgerWrapper.transactions.toList())

                            // distinctBy keeps the first entry for each id, so an entry already
                            // cached wins over a newer copy with the same id. For example, cached
                            // [a1] plus page [a1', b2] gives [a1, b2].
                            walletLedgerTransactions
                                    .distinctBy { it.id }
                                    .apply {
                                        walletLedgerTransactions.clear()
                                        walletLedgerTransactions.addAll(this)
                                    }

                            onLedgerTransactionsLoaded(ledgerWrapper.transactions.toList())
                        }
                )
    }

    /**
     * Counts the transaction page requests made under the active filter. doOnSubscribe raises it,
     * so each request carries the old value. A value of 0 means nothing has been requested since
     * the last reset, and updateWalletTransaction uses that to ignore pushes.
     */
    var pageVar = 0

    /**
     * Set once a history page comes back empty. After that, getWalletTransactions refuses further
     * requests unless forced.
     */
    var endReached = false

    /**
     * Restarts paging from the first current-transactions page; the caller reloads afterwards.
     */
    fun resetTransactions() {
        pageVar = 0
        activeFilter = CURRENT
        walletTransactions.clear()
        endReached = false
    }

    /**
     * Requests the next page for the active filter and returns whether a request was made. False
     * means the history end was reached and force was not set. The result is merged into
     * walletTransactions later, on the main thread, and emitted through observeTransactionsLoaded,
     * so true only says a request started. Errors are ignored.
     */
    fun getWalletTransactions(force: Boolean = false): Boolean {

        if (endReached && !force) return false

        // pageVar is read as the page argument before doOnSubscribe adds 1. For example, after
        // resetTransactions the first call asks for page 0 and pageVar becomes 1, so the success
        // handler sees 1 and adds the section header.
        client.walletTransactions(activeFilter, pageVar, PER_PAGE_TRANSACTIONS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { pageVar += 1 }
                .subscribeBy(
                { },
                {
                    it.transactions.map { data ->
                        data.transaction
                    }.apply {
                        // An empty current page does not end paging. It falls through, adds no
                        // header, and, being shorter than a full page, switches to history. Only
                        // an empty history page sets endReached, and that page emits nothing.
                        if (isEmpty() && activeFilter != CURRENT) endReached = true
                        else {
                            // Only the first page of each filter gets a section header row. Any
                            // other filter value maps to null, and then no header is added.
                            if (pageVar == 1 && isNotEmpty()) {
                                when {
                                    activeFilter == CURRENT -> {
                                        WalletTransaction.Companion.TransactionStatus.IN_PROGRESS_HEADER
                                    }
                                    activeFilter == HISTORY -> {
                                        WalletTransaction.Companion.TransactionStatus.HISTORY_HEADER
                                    }
                                    else -> null
                                }?.let { header ->
                                    walletTransactions.add(
                                            WalletTransaction.buildHeaderForStatus(header)
                                    )
                                }
                            }

                            walletTransactions.addAll(this)

                            // As with the ledger, distinctBy keeps the first copy of each id, so a
                            // cached transaction is not replaced by the same id arriving in a
                            // later page.
                            walletTransactions
                                    .distinctBy{ it.id }
                                    .apply {
                                        walletTransactions.clear()
                                        walletTransactions.addAll(this)
                                    }

                            // Sorts by WalletTransaction's compareTo, the same ordering
                            // findTransactionPlacementInList uses for pushed updates. Header rows
                            // are sorted along with the rest.
                            walletTransactions.sort()

                            // A short page of current transactions continues with the history
                            if (this.size < PER_PAGE_TRANSACTIONS && activeFilter == CURRENT){
                                activeFilter = HISTORY
                                // Resetting to 0 makes the recursive call ask for history page 0,
                                // and pageVar is back at 1 when its response arrives, so the
                                // history header is added. For example, a current page of 3 rows
                                // against a page size of 10 starts the history request before
                                // those 3 rows are emitted.
                                pageVar = 0
                                getWalletTransactions()
                            }

                            // Emits only this page's rows, after any history request has already
                            // been started.
                            onTransactionsLoaded(this)
                        }
                    }
                }
        )

        return true
    }

    /**
     * Searches only the cached ledger entries and returns null for an id that has not been loaded
     * yet.
     */
    fun getLocalLedgerTransaction(id: String): LedgerTransaction? {
        return walletLedgerTransactions.find { it.id == id }
    }

    /**
     * Searches only the cached list and returns null for an id that has not been loaded yet.
     */
    fun getLocalTransaction(id: Long): WalletTransaction? {
        return walletTransactions.find { it.id == id }
    }

    /**
     * Fetches a single transaction from the API without touching the cached list.
     */
    fun getWalletTransaction(transactionId: Long): Single<WalletTransaction> {
        return Single.create<WalletTransaction> { singleEmitter ->
            client
                    .walletTransaction(transactionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            { error -> singleEmitter.onError(error) },
                            { singleEmitter.onSuccess(it.transaction) }
                    ).let {
                        singleEmitter.setDisposable(it)
                    }
        }
    }

    /**
     * Returns the list index of the cached row with this id, or -1 when no such row is cached.
     */
    private fun findTransactionById(id: Long): Int {
        walletTransactions.let { list ->
            list.forEachIndexed { index, result ->
                if (result.id == id) {
                    return index
                }
            }

            return -1
        }
    }

    /**
     * Returns the first position whose row is not less than the given transaction, or the list
     * size to append at the end. For example, with rows ordered A < B < C and A < t <= B, the
     * result is 1.
     */
    private fun findTransactionPlacementInList(transaction: WalletTransaction): Int {
        walletTransactions.let { list ->
            list.forEachIndexed { index, result ->
                if (transaction <= result) {
                    return index
                }
            }

            return list.size
        }
    }

    /**
     * Each header helper makes exactly one list change and reports it using the index convention
     * of transactionUpdatedObserver.
     */
    private fun headerRemovedAt(index: Int) {
        walletTransactions.removeAt(index)
        onTransactionUpdated(index, -1)
    }

    private fun headerAddedAt(header: WalletTransaction.Companion.TransactionStatus, index: Int) {
        walletTransactions.add(index, WalletTransaction.buildHeaderForStatus(header))
        onTransactionUpdated(-1, index)
    }

    private fun headerChangedAt(header: WalletTransaction.Companion.TransactionStatus, index: Int) {
        walletTransactions.removeAt(index)
        walletTransactions.add(index, WalletTransaction.buildHeaderForStatus(header))
        onTransactionUpdated(index, index)
    }

    // Fixes the first header that no longer matches the transactions below it
    private fun checkHeaderStates() {
        // While walking the list once from the top, these track the most recent header, its
        // position, and how many transactions have followed it.
        var lastHeaderStatus: WalletTransaction.Companion.TransactionStatus? = null
        var lastHeaderIndex = -1
        var transactionsSinceLastHeader = 0

        walletTransactions.forEachIndexed { i, walletTransaction ->
            when {
                walletTransaction.isHeader() -> {
                    // A header is accepted if it is the first one seen or if rows came since the
                    // previous header. A header directly after another means the earlier one is
                    // empty, so it gets removed. Each branch that changes the list returns at
                    // once, because continuing the forEachIndexed iterator over the changed
                    // ArrayList would throw ConcurrentModificationException.
                    if (lastHeaderIndex == -1 || transactionsSinceLastHeader > 0) {
                        lastHeaderStatus = walletTransaction.getTransactionStatus()
                        lastHeaderIndex = i
                        transactionsSinceLastHeader = 0
                    } else {
                        headerRemovedAt(lastHeaderIndex)
                        return
                    }
                }
                else -> {
                    transactionsSinceLastHeader++

                    val requiredHeaderStatus = WalletUtils.getTransactionHeaderStatus(walletTransaction.getTransactionStatus())

                    when {
                        // Rows whose status maps to no header are counted but never trigger a
                        // change.
                        requiredHeaderStatus == null -> {

                        }
                        // For example, a header showing G at index 0 followed by a row that needs
                        // H replaces index 0 with an H header and emits (0, 0).
                        lastHeaderStatus != null && lastHeaderStatus != requiredHeaderStatus -> {
                            headerChangedAt(requiredHeaderStatus, lastHeaderIndex)
                            return
                        }
                        // A row that needs a header before any header exists gets one inserted at
                        // its own position, which pushes the row down by one.
                        lastHeaderIndex == -1 -> {
                            headerAddedAt(requiredHeaderStatus, i)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges a pushed transaction into the sorted cache, emits the move or insert, then repairs at
     * most one header. Pushes are ignored while pageVar is 0, so they cannot build a list before
     * the first page request after a reset.
     */
    internal fun updateWalletTransaction(transaction: WalletTransaction) {

        if (pageVar == 0) {
            return
        }

        synchronized(walletTransactions) {

            val originalIndex = findTransactionById(transaction.id)
            val newIndex = findTransactionPlacementInList(transaction)

            when {
                originalIndex >= 0 -> {
                    walletTransactions.removeAt(originalIndex)
                    // The placement was found while the old row was still in the list, so when the
                    // old row sat above it every later index shifts up by one. For example, old
                    // index 2 and placement 5 give a final index of 4, while old index 5 and
                    // placement 2 stay at 2.
                    val adjustedIndex = if (originalIndex < newIndex) newIndex - 1 else newIndex
                    walletTransactions.add(adjustedIndex, transaction)
                    onTransactionUpdated(originalIndex, adjustedIndex)
                }
                else -> {
                    walletTransactions.add(newIndex, transaction)
                    onTransactionUpdated(-1, newIndex)
                }
            }

            // Only one header fix happens per update, because checkHeaderStates returns after its
            // first change.
            checkHeaderStates()
        }
    }

    /**
     * Turns the server passphrase into the SDK's passphrase prefix with generateUserPassphrase.
     * With no session or a null prefix the SDK is not called, and the callback never fires.
     */
    fun activateUser(passphrase: String, workFlowCallback: OstWorkFlowCallback) {

        val passphrasePrefix = this.walletSession?.generateUserPassphrase(passphrase)

        if (passphrasePrefix != null) {
            OstSdk.activateUser(
                    passphrasePrefix,
                    WalletSessionData.DEFAULT_SESSION_LENGTH,
                    WalletSessionData.DEFAULT_SESSION_SPEND_LIMIT,
                    workFlowCallback
            )
        }
    }

    /**
     * Starts device setup with the session's id and token, and does nothing without a session.
     */
    fun setupDevice(workFlowCallback: OstWorkFlowCallback) {
        this.walletSession?.let {
            OstSdk.setupDevice(it.id, it.token, workFlowCallback)
        }
    }

    /**
     * Asks the SDK to add a session with the default spend limit and length. The SDK then calls
     * getPin on the callback.
     */
    fun addSession(workFlowCallback: OstWorkFlowCallback) {
        this.walletSession?.let {
            OstSdk.addSession(it.id, WalletSessionData.DEFAULT_SESSION_SPEND_LIMIT, WalletSessionData.DEFAULT_SESSION_LENGTH, workFlowCallback)
        }
    }

    /**
     * Logs out every session of the current user through the SDK; without a session nothing
     * starts.
     */
    private fun logout(workFlowCallback: OstWorkFlowCallback) {
        this.walletSession?.let {
            OstSdk.logoutAllSessions(it.id, workFlowCallback)
        }
    }

    private fun getUser(workFlowCallback: OstWorkFlowCallback) {
        this.walletSession?.let {
            OstSdk.getUser(it.id)
        }
    }

    /**
     * Pays one recipient, so the address and amount go in as one-element lists. The meta details
     * join the shop id and the shop transaction id with an underscore; for example, shop 12 and
     * transaction 345 give 12_345. Without a session nothing starts.
     */
    fun executeTransaction(transaction: WalletTransaction, workFlowCallback: OstWorkFlowCallback) {

        val walletSession = this.walletSession
        if (walletSession != null) {
            OstSdk.executeTransaction(
                    walletSession.id,
                    mutableListOf(transaction.ostAddress),
                    mutableListOf(transaction.amount),
                    "direct transfer",
                    hashMapOf<String, Any>(
                            "name" to "shop_payment",
                            "type" to "user_to_company",
                            "details" to (transaction.tokenShop.id.toString() + "_" + transaction.shopTransactionId)
                    ),
                    workFlowCallback
            )
        }
    }

    /**
     * Needs both a session and a non-null passphrase prefix. Otherwise recovery is not started and
     * the callback is never called.
     */
    fun recoverDevice(passphrase: String, authorisedDeviceAddress: String, workFlowCallback: OstWorkFlowCallback) {

        val walletSession = this.walletSession
        val userId = walletSession?.id
        if (walletSession != null) {
            val passphrasePrefix = walletSession.generateUserPassphrase(passphrase)
            if (passphrasePrefix != null)
                OstSdk.initiateDeviceRecovery(userId, passphrasePrefix, authorisedDeviceAddress, workFlowCallback)
        }
    }

    /**
     * Runs device start-up as a chain of passes, each ending by calling itself once its step
     * finishes. The checks run in this order: a finished SETUP_DEVICE workflow ends it; no session
     * logs in; an unregistered device or a HornetRegistrationError payload starts SDK device
     * setup; a 'created' device is registered with the API; an 'authorized' or 'registered' device
     * is handed back to the SDK; any other status ends in DeviceStatusError. Between passes, the
     * payload carries either the SDK's OstDeviceRegisteredInterface or a HornetRegistrationError.
     */
    fun walletStartupFlow(
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {

        if (completedWorkFlows.contains(OstWorkflowContext.WORKFLOW_TYPE.SETUP_DEVICE)) {
            success(null)
            return
        }

        // Works on a snapshot of walletSession, so the chosen branch and its smart cast stay fixed
        // for this pass.
        walletSession.let { walletSession ->
            when (walletSession) {
                null -> {
                    progress("Starting wallet session", 0)

                    compositeDisposable += login().subscribeBy(
                            { error(it) },
                            { walletStartupFlow(success, progress, error, payload) })
                }
                else -> {
                    when {
                        // A HornetRegistrationError payload forces setup again even when the
                        // session reports a registered device. This is how a failed API
                        // registration gets exactly one retry.
                        !walletSession.isDeviceRegistered() || payload is HornetRegistrationError -> {
                            progress("Detecting device", 20)


                            setupDevice(
                                    beginWorkFlow(object : CustomOstWorkFlowCallback() {
                                        override fun registerDevice(apiParams: JSONObject?, ostDeviceRegisteredInterface: OstDeviceRegisteredInterface?) {
                                            super.registerDevice(apiParams, ostDeviceRegisteredInterface)

                                            // The SDK's API parameters are parsed as the session's
                                            // device, so the next pass decides by that device's
                                            // status. The interface travels as the payload so a
                                            // later pass can report back to the SDK.
                                            this@WalletInteractor.walletSession!!.walletDevice = JsonUtils.fullFeaturedGsonInstance.fromJson(apiParams.toString(), WalletDevice.WalletDeviceWrapper::class.java)?.device

                                            walletStartupFlow(success, progress, error, ostDeviceRegisteredInterface)
                                        }

                                        override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
                                            super.flowInterrupt(ostWorkflowContext, ostError)

                                            error(ostError!!)
                                        }

                                        // Once setup finishes, the device and user are reloaded
                                        // from the SDK's entities: the device data replaces
                                        // walletDevice, and the cached OstUser is merged in
                                        // through updateSession. completeWorkFlow then records
                                        // SETUP_DEVICE if the context reports that type, which
                                        // lets the next startup call return at once.
                                        override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                                            super.flowComplete(ostWorkflowContext, ostContextEntity)

                                            (ostContextEntity?.entity as? OstDevice)?.data?.toString()?.let {
                                                    ostDeviceData -> this@WalletInteractor.walletSession!!.walletDevice = JsonUtils.fullFeaturedGsonInstance.fromJson(ostDeviceData, WalletDevice::class.java)
                                            }

                                            this@WalletInteractor.walletSession?.id?.let {
                                                    ostUserId -> OstUser.getById(ostUserId)
                                            }?.data?.toString()?.let {
                                                    ostUserData -> JsonUtils.fullFeaturedGsonInstance.fromJson(ostUserData, WalletSessionData::class.java)
                                            }?.let {
                                                this@WalletInteractor.walletSession?.updateSession(it)
                                            }

                                            this@WalletInteractor.completeWorkFlow(this, ostWorkflowContext)
                                            success(null)
                                        }
                                    })
                            )
                        }
                        // Status text is compared case-insensitively, so CREATED matches too.
                        // Registering moves progress to 40% and, on success, re-enters with the
                        // same payload so the SDK interface is kept.
                        walletSession.walletDevice?.status?.lowercase() == "created".lowercase() -> {
                            progress("Registering device with Hornet", 40)
                            compositeDisposable += registerDevice().subscribeBy(
                                    {
                                        // A failed API registration clears the device. If the SDK
                                        // is already waiting on an interface, the flow stops with
                                        // HornetRegistrationError; otherwise it re-enters with
                                        // that error so device setup runs once more.
                                        this@WalletInteractor.walletSession!!.walletDevice = null
                                        if (payload is OstDeviceRegisteredInterface) {
                                            error(HornetRegistrationError())
                                        } else {
                                            walletStartupFlow(success, progress, error, HornetRegistrationError())
                                        }
                                    },
                                    { walletStartupFlow(success, progress, error, payload) })
                        }
                        // Both statuses match case-insensitively. At this point the API knows the
                        // device, and what happens next depends on whether an SDK step is waiting.
                        walletSession.walletDevice?.status?.lowercase() == "authorized".lowercase() || walletSession.walletDevice?.status?.lowercase() == "registered".lowercase() -> {
                            when (payload) {
                                is OstDeviceRegisteredInterface -> {
                                    try {
                                        // The device is sent back to the SDK as JSON so the SDK
                                        // can finish and later call flowComplete. Exceptions from
                                        // that call are caught here.
                                        progress("Completing device registration", 80)
                                        (payload as OstDeviceRegisteredInterface).deviceRegistered(JSONObject(Gson().toJson(WalletDevice.WalletDeviceWrapper(walletSession.walletDevice!!))))
                                    } catch (e: Exception) {

                                    }
                                }
                                else -> {
                                    // Without an SDK interface no SDK step is waiting, so the
                                    // device is cleared and the next pass decides again with no
                                    // device.
                                    walletSession.walletDevice = null
                                    walletStartupFlow(success, progress, error, payload)
                                }
                            }
                        }
                        else -> {
                            // Any other status ends the flow, and a missing status is reported as
                            // NONE.
                            error(DeviceStatusError(walletSession.walletDevice?.status ?: "NONE"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Activates the user in two passes. With no payload it fetches the passphrase and re-enters
     * with it as a String; with a String it starts SDK activation. Payloads of any other type are
     * ignored.
     */
    fun walletClaimFlow(
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        if (payload == null) {
            progress("Retrieving Passphrase", 30)
            compositeDisposable += getPassphasePrefix().subscribeBy(
                    { },
                    {
                        progress("Passphrase retrieved", 60)
                        walletClaimFlow(success, progress, error, it)
                    },
                    { }
            )
        } else if (payload is String) {
            progress("Activating user", 80)

            activateUser(payload, beginWorkFlow(object : CustomOstWorkFlowCallback() {
                override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
                    super.flowInterrupt(ostWorkflowContext, ostError)

                    error(ActivationError(ostError?.message))
                }

                override fun requestAcknowledged(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                    super.requestAcknowledged(ostWorkflowContext, ostContextEntity)

                    progress("In Progress", 90)
                }

                override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                    super.flowComplete(ostWorkflowContext, ostContextEntity)

                    (ostContextEntity?.entity as? OstUser)?.data?.toString()?.let {
                        // The OstUser returned on completion is merged into the session. An
                        // 'activated' status, compared case-insensitively, logs the activation
                        // event and marks the local device 'authorized' without asking the API
                        // again.
                        this@WalletInteractor.walletSession!!.updateSession(JsonUtils.fullFeaturedGsonInstance.fromJson(it, WalletSessionData::class.java))
                        if (this@WalletInteractor.walletSession!!.status?.lowercase() == "activated".lowercase()) {
                            Analytics.log(EventIn.Wallet.WalletActivated())
                            this@WalletInteractor.walletSession!!.walletDevice?.status = "authorized"
                        }
                    }

                    this@WalletInteractor.completeWorkFlow(this, ostWorkflowContext)
                    success(null)
                }
            }))
        }
    }

    /**
     * Recovers this device in passes, like walletClaimFlow: the passphrase first, then the
     * authorised device from the API, then SDK recovery using that device's address.
     */
    fun walletReclaimFlow(
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        if (payload == null) {
            progress("Retrieving Passphrase", 30)
            compositeDisposable += getPassphasePrefix().subscribeBy(
                    { },
                    {
                        progress("Passphrase retrieved", 60)
                        walletReclaimFlow(success, progress, error, it)
                    },
                    { }
            )
        } else if (payload is String) {
            progress("Retrieving device to recover", 80)
            compositeDisposable += getAuthorisedDevice().subscribeBy(
                    { error(it) },
                    { device ->
                        progress("Recovering device", 90)
                        recoverDevice(payload, device.address, beginWorkFlow(object : CustomOstWorkFlowCallback() {
                            override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
                                super.flowInterrupt(ostWorkflowContext, ostError)

                                error(ostError!!)
                            }

                            override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                                super.flowComplete(ostWorkflowContext, ostContextEntity)

                                this@WalletInteractor.completeWorkFlow(this, ostWorkflowContext)
                                success(null)
                            }
                        }))
                    },
                    { }
            )
        }
    }


    /**
     * Supplies the PIN for a session that addSessionFlow started. After fetching the passphrase,
     * it finds the first running workflow holding an OstPinAcceptInterface and passes the derived
     * passphrase to it. If no such workflow is waiting, nothing happens. success is not called
     * here; addSessionFlow's callback reports the outcome.
     */
    fun walletPinForSessionFlow(
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        if (payload == null) {
            progress("Retrieving Passphrase", 30)
            compositeDisposable += getPassphasePrefix().subscribeBy(
                    { },
                    {
                        progress("Passphrase retrieved", 60)
                        walletPinForSessionFlow(success, progress, error, it)
                    },
                    { }
            )
        } else if (payload is String) {
            progress("Activating session", 80)
            findBundleForLambda { it.responseInterface is OstPinAcceptInterface }?.let {
                val obj = it.responseInterface as OstPinAcceptInterface
                obj.pinEntered(this.walletSession!!.generateUserPassphrase(payload))
            }
        }
    }

    /**
     * Starts adding a session and calls success on each state change: when the SDK first asks for
     * a PIN, after an invalid PIN, and on completion, with sessionStatus telling which one. The
     * caller answers REQUIRE_PIN or INVALID_PIN by calling walletPinForSessionFlow.
     */
    fun addSessionFlow(
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        progress("Creating new session", 0)

        addSession(beginWorkFlow(object : CustomOstWorkFlowCallback() {
            override fun getPin(ostWorkflowContext: OstWorkflowContext?, userId: String?, ostPinAcceptInterface: OstPinAcceptInterface?) {
                super.getPin(ostWorkflowContext, userId, ostPinAcceptInterface)

                // Storing the interface on this callback's bundle is what lets
                // walletPinForSessionFlow find it later. The INVALID_PIN branch stores its new
                // interface the same way.
                this@WalletInteractor.addWorkFlowInterface(this, ostPinAcceptInterface)
                this@WalletInteractor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.REQUIRE_PIN

                success(null)
            }

            override fun invalidPin(ostWorkflowContext: OstWorkflowContext?, userId: String?, ostPinAcceptInterface: OstPinAcceptInterface?) {
                super.invalidPin(ostWorkflowContext, userId, ostPinAcceptInterface)

                this@WalletInteractor.addWorkFlowInterface(this, ostPinAcceptInterface)
                this@WalletInteractor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.INVALID_PIN

                success(null)
            }

            override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                super.flowComplete(ostWorkflowContext, ostContextEntity)

                // success runs before completeWorkFlow, so while success runs this workflow is
                // still listed as in progress.
                this@WalletInteractor.sessionStatus = WalletSessionData.Companion.SESSION_STATUS.ESTABLISHED
                success(null)
                this@WalletInteractor.completeWorkFlow(this, ostWorkflowContext)
            }

            override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
                super.flowInterrupt(ostWorkflowContext, ostError)
            }
        }))
    }

    /**
     * Runs one payment workflow and, on completion, passes the same transaction object to success.
     */
    fun executeTransactionFlow(
            transaction: WalletTransaction,
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        progress("Executing transaction", 20)
        executeTransaction(transaction, beginWorkFlow(object : CustomOstWorkFlowCallback() {
            override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
                super.flowInterrupt(ostWorkflowContext, ostError)

                error(ostError!!)
            }

            override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                super.flowComplete(ostWorkflowContext, ostContextEntity)

                progress("Transaction complete", 90)
                this@WalletInteractor.completeWorkFlow(this, ostWorkflowContext)
                success(transaction)
            }
        }))
    }

    /**
     * On completion, if the client session carries wallet values, a fresh wallet session is
     * started from them, and its workflow history is cleared so start-up runs again in full.
     * Without those values the old walletSession stays.
     */
    fun executeLogout(
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        progress("Logging out", 20)
        logout(beginWorkFlow(object : CustomOstWorkFlowCallback() {
            override fun requestAcknowledged(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                super.requestAcknowledged(ostWorkflowContext, ostContextEntity)
            }

            override fun flowInterrupt(ostWorkflowContext: OstWorkflowContext?, ostError: OstError?) {
                super.flowInterrupt(ostWorkflowContext, ostError)

                error(LogoutError(ostError?.message))
            }

            override fun flowComplete(ostWorkflowContext: OstWorkflowContext?, ostContextEntity: OstContextEntity?) {
                super.flowComplete(ostWorkflowContext, ostContextEntity)

                progress("User logged out", 90)

                this@WalletInteractor.completeWorkFlow(this, ostWorkflowContext)

                client.sessionKernel.session?.walletSessionValues?.let {
                    this@WalletInteractor.walletSession = this@WalletInteractor.initiateNewWalletSession(it)
                }

                success(null)
            }
        }))
    }

    /**
     * Fetches one transaction and reports it after a 1500 ms delay. The true flag delays errors by
     * the same time, and results are delivered on the main thread.
     */
    fun executeSingleTransaction(
            transactionId: Long,
            success: (payload: Any?) -> Unit = { },
            progress: (message: String, percentage: Int) -> Unit = { _, _ -> },
            error: (throwable: Throwable) -> Unit = { },
            payload: Any? = null
    ) {
        progress("Fetching transaction details", 20)

        getWalletTransaction(transactionId)
                .delay(1500L, TimeUnit.MILLISECONDS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                { error(it) },
                { success(it) }
        )
    }

    /**
     * Connects MQTT if needed and re-registers the client's Android resources. This happens only
     * when MQTT is enabled and the API client has a session.
     */
    fun onResume(context: Context) {
        if (this@WalletInteractor.mqttEnabled && this@WalletInteractor.client.isSessionAvailable) {
            this@WalletInteractor.mqttConnector.subscribeMqtt(context, true)
        }
    }

    /**
     * Same as onResume, but without re-registering resources.
     */
    fun onApplicationForegrounded(context: Context) {
        if (this@WalletInteractor.mqttEnabled && this@WalletInteractor.client.isSessionAvailable) {
            this@WalletInteractor.mqttConnector.subscribeMqtt(context, false)
        }
    }

    /**
     * Disconnects MQTT under the same two conditions.
     */
    fun onApplicationBackgrounded() {
        if (this@WalletInteractor.mqttEnabled && this@WalletInteractor.client.isSessionAvailable) {
            this@WalletInteractor.mqttConnector.disconnectMqtt()
        }
    }

    /**
     * Two topics per profile, one for created and one for updated transactions. Messages on either
     * are parsed the same way in messageArrived.
     */
    private fun mqttTopics(profileId: String): List<String> {
        return listOf(
                "user/$profileId/lgbt_token_wallet/transaction_created",
                "user/$profileId/lgbt_token_wallet/transaction_updated"
        )
    }

    /**
     * Client-side connection state. NONE and DISCONNECTED allow a new connect attempt, while
     * CONNECTING blocks one.
     */
    enum class MqttConnectionStatus {
        NONE,
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Owns a single MqttAndroidClient for this interactor. It connects that client with the
     * session's credentials, subscribes to the profile's topics and forwards each message to
     * updateWalletTransaction. The topic list is fixed by the profile id given at construction.
     */
    inner class MqttConnector(
            val profileId: String,
            val mqttTopics: List<String> = this@WalletInteractor.mqttTopics(profileId)
    ) {

        private var mqttClient: MqttAndroidClient? = null
        /**
         * The device's Android ID is used as the MQTT client id, so every reconnect from this
         * device presents the same client id to the broker.
         */
        private val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        /**
         * Volatile, so a write from one thread is seen by the next read from another.
         */
        @Volatile
        var mqttClientConnectionStatus: MqttConnectionStatus = MqttConnectionStatus.NONE
        /**
         * Losing the connection marks the state DISCONNECTED, so the next subscribeMqtt connects
         * again.
         */
        private val mqttClientCallback = object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
            }

            // Each message is parsed as a transaction wrapper, and one without a transaction is
            // dropped. QoS 1 can deliver a message twice, and the second copy just moves the row
            // that is already cached.
            override fun messageArrived(topic: String?, message: MqttMessage?) {
                message?.toString()?.let {
                    JsonUtils.fullFeaturedGsonInstance.fromJson(it, WalletTransactionsList.WalletTransactionWrapper::class.java)
                }?.transaction?.let {
                    this@WalletInteractor.updateWalletTransaction(it)
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
            }
        }

        /**
         * Does nothing without a session. It builds the client if needed and connects it when the
         * state allows. With isResuming it re-registers the client with the application context,
         * undoing unregisterResources from disconnectMqtt.
         */
        fun subscribeMqtt(context: Context, isResuming: Boolean) {

            if (!client.isSessionAvailable) {
                return
            }

            val session = client.sessionKernel.session!!
            // The password uses the unsigned string form of the profile id, while the topics use
            // the form captured at construction.
            val profileId: String = session.profile.id.toUnsignedString()

            ensureMqttClient(context)
            mqttClient?.also { mqttClient ->
                val accessToken = session.accessToken
                ensureMqttIsConnected(mqttClient, profileId, accessToken)
                if (isResuming) {
                    mqttClient.registerResources(context.applicationContext)
                }
            }
        }

        /**
         * Asks the broker to disconnect; only a successful disconnect unregisters resources and
         * sets DISCONNECTED. A failure reported through the token leaves the state as it was. An
         * exception thrown here drops the client and resets the state to NONE, so the next
         * subscribeMqtt builds a new one.
         */
        fun disconnectMqtt() {
            Crashlytics.log(4, TAG, "Disconnecting Mqtt")

            mqttClient?.also { mqttClient ->
                try {
                    mqttClient.disconnect()?.actionCallback = object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            mqttClient.unregisterResources()
                            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            Crashlytics.log(4, TAG, "Disconnecting Mqtt failed!")
                            exception?.let { Crashlytics.logException(it) }
                        }
                    }
                } catch (e: Throwable) {
                    Crashlytics.log(4, TAG, "Disconnecting Mqtt failed!")
                    Crashlytics.logException(e)
                    this.mqttClient = null
                    this.mqttClientConnectionStatus = MqttConnectionStatus.NONE
                }
            }
        }

        /**
         * Creates the client once and then reuses it. If construction throws MqttException, the
         * field stays null and subscribeMqtt skips connecting.
         */
        private fun ensureMqttClient(context: Context) {
            if (mqttClient == null) {
                Crashlytics.log(Log.DEBUG, TAG, "Configuring new MqttClient instance")
                try {
                    mqttClient = MqttAndroidClient(context.applicationContext, PUBSUB_HOST, androidId).also { mqttAndroidClient ->
                        mqttAndroidClient.setCallback(mqttClientCallback)
                        // Tracing sends the client's internal debug and error messages to Logcat
                        // through the handler below.
                        mqttAndroidClient.setTraceEnabled(true)
                        mqttAndroidClient.setTraceCallback(object : MqttTraceHandler {
                            override fun traceDebug(tag: String?, message: String?) {
                                Log.d(tag, message)
                            }

                            override fun traceError(tag: String?, message: String?) {
                                Log.e(tag, message)
                            }

                            override fun traceException(tag: String?, message: String?, e: Exception?) {
                                Log.e(tag, message, e)
                            }
                        })
                    }
                } catch (e: MqttException) {
                    mqttClient = null
                    Crashlytics.logException(e)
                }
            }
        }

        /**
         * Connects only from NONE or DISCONNECTED, and only when the client reports no live
         * connection. CONNECTING prevents a second connect while one is pending. Topic
         * subscription waits for the connect callback, because subscribeMqttTopic refuses to
         * subscribe until the state is CONNECTED.
         */
        private fun ensureMqttIsConnected(mqttClient: MqttAndroidClient, profileId: String, accessToken: String) {
            try {
                if (listOf(MqttConnectionStatus.NONE, MqttConnectionStatus.DISCONNECTED).contains(mqttClientConnectionStatus) && mqttClient.isConnected.not()) {
                    Crashlytics.log(Log.DEBUG, TAG, "Connecting MqttClient instance")
                    mqttClientConnectionStatus = MqttConnectionStatus.CONNECTING
                    val options = MqttConnectOptions().apply {
                        // Automatic reconnect plus a non-clean session ask the broker to keep this
                        // client's session state, including its subscriptions, across drops. The
                        // keep-alive is measured in seconds.
                        this.isAutomaticReconnect = true
                        this.isCleanSession = false
                        this.keepAliveInterval = 20 // seconds
                        this.userName = accessToken
                        this.password = profileId.toCharArray()
                    }
                    mqttClient.connect(options, null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            mqttClientConnectionStatus = MqttConnectionStatus.CONNECTED
                            subscribeMqttTopic(mqttClient, mqttTopics)
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                            Crashlytics.log(4, TAG, "Failed to connect to Mqtt")
                            exception?.let { Crashlytics.logException(it) }
                        }
                    })
                }
            } catch (e: Throwable) {
                mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                Crashlytics.log(4, TAG, "Failed to connect to Mqtt")
                Crashlytics.logException(e)
            }
        }

        /**
         * Subscribes to each topic at QoS 1, which means at-least-once delivery, but only when
         * both the tracked state and the client say connected. A failing topic is logged, and the
         * others still go ahead.
         */
        internal fun subscribeMqttTopic(mqttClient: MqttAndroidClient, topics: List<String>) {
            try {
                if (mqttClientConnectionStatus == MqttConnectionStatus.CONNECTED && mqttClient.isConnected) {
                    topics.forEach { topic ->
                        mqttClient.subscribe(topic, 1, null, object : IMqttActionListener {
                            override fun onSuccess(asyncActionToken: IMqttToken?) {
                            }

                            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                                exception?.let { Crashlytics.logException(it) }
                            }
                        })
                    }
                } else {
                    Crashlytics.log(4, TAG, "Failed to subscribe to Mqtt topics due to disconnected client")
                }
            } catch (e: Throwable) {
                Crashlytics.log(4, TAG, "Failed to subscribe to Mqtt topics due to error")
                Crashlytics.logException(e)
            }
        }
    }

    companion object {
        const val TAG = "WalletInteractor"
        private val PUBSUB_HOST = MqttKernel.getPubsubApi()

        internal const val OST_BASE_URL = "https://api.drasaria.com/mainnet/v2/"

        private var instance: WalletInteractor? = null

        /**
         * Returns one shared instance, built on the first call, and later calls ignore their
         * context and walletSessionValues arguments. The lock means two threads making the first
         * call at the same time still create only one instance.
         */
        fun getInstance(context: Context, walletSessionValues: WalletSessionValues? = null): WalletInteractor {
            return synchronized(this) {
                if (instance == null) {
                    instance = WalletInteractor(context = context, walletSessionValues = walletSessionValues)
                }
                instance!!
            }
        }

        fun isWalletEnabled(context: Context): Boolean {
            return false
        }
    }
}
