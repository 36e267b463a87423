/*
 * Checks WalletInteractor against a reflection proxy of HornetApiClient that answers only the two
 * wallet calls, returns null for any other method, and logs each request's arguments. One
 * transactions load asks first for in-progress statuses and then for the history, and it reports
 * each page to subscribers and builds one combined list. Updating a transfer to a finished status
 * moves it within that list and emits position pairs. Two further checks cover the yesterday label
 * for a late time two days back, and the ledger cursor carried from one load to the next.
 */
package com.rensavik.android.wallet

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.models.net.response.LedgerTransaction
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.models.net.response.WalletTransactionsList
import com.rensavik.android.net.HornetApiClient
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import com.rensavik.android.TestFirebase
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Proxy

/** The wallet's transaction list, in-progress first, then history, kept in order as transfers change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletTransactionsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Ordered log of API calls with their arguments, shared by the proxy and the assertions.
     */
    private val requests = mutableListOf<String>()

    /**
     * Both timestamps are set hoursAgo before now, so a smaller hoursAgo means a newer transfer;
     * the ordering checks rely on this.
     */
    private fun transfer(id: Long, status: String, hoursAgo: Long) = WalletTransaction(
        id, "tx-$id", "1", "0xabc", status, "shop-$id", "", WalletTransaction.TokenShop(1, "shop", ""),
        ZonedDateTime.now().minusHours(hoursAgo), ZonedDateTime.now().minusHours(hoursAgo))

    private fun page(vararg transfers: WalletTransaction) =
        WalletTransactionsList(ArrayList(transfers.map { WalletTransactionsList.WalletTransactionWrapper(it) }))

    /** The wallet API: one pending transfer, and two finished ones in the history; each ledger page names the next one. */
    private val client = Proxy.newProxyInstance(HornetApiClient::class.java.classLoader, arrayOf(HornetApiClient::class.java)) { _, m, args ->
        when (m.name) {
            "walletTransactions" -> {
                // Logs statuses, then the second and third arguments, e.g.
                // "pending,processing#0/10".
                requests += "${args[0]}#${args[1]}/${args[2]}"
                // The in-progress request gets a single pending transfer 1 (1 h old); any other
                // status list gets canceled 3 (3 h old) then completed 2 (2 h old).
                Single.just(if (args[0] == "pending,processing") page(transfer(1, "pending", 1)) else page(transfer(3, "canceled", 3), transfer(2, "completed", 2)))
            }
            "walletLedgerTransaction" -> {
                requests += "ledger@${args[0]}"
                // The next-page cursor is derived from the log size after this call is logged: on
                // the first call the size is 1, so the cursor is "page-2".
                Single.just(LedgerTransaction.LedgerWrapper(arrayListOf(), LedgerTransaction.LedgerWrapper.LedgerPage("page-${requests.size + 1}")))
            }
            else -> null
        }
    } as HornetApiClient

    /**
     * The instance is built through reflection from the declared constructor that has four
     * parameters, made accessible first, with context, the proxy client, null and false.
     */
    private fun wallet() = WalletInteractor::class.java.declaredConstructors.first { it.parameterCount == 4 }
        .apply { isAccessible = true }.newInstance(context, client, null, false) as WalletInteractor

    @Before
    fun crashReportingStarts() {
        TestFirebase.start(context)
    }

    @Test
    fun aShortInProgressPageContinuesWithHistoryAndAFinishedTransferMovesDown() {
        val wallet = wallet()
        val loaded = mutableListOf<List<Long>>()
        val moves = mutableListOf<Pair<Int, Int>>()
        // Records the ids of each page as it is reported, so the load order is checked separately
        // from the merged list.
        wallet.observeTransactionsLoaded().subscribe { page -> loaded += page.map { it.id } }
        wallet.observeTransactionUpdates().subscribe { moves += it }

        // One call issues both requests: the in-progress page comes back with one item for a page
        // size of 10, and the history request follows.
        wallet.getWalletTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pending,processing#0/10", "completed,canceled#0/10"), requests)
        assertEquals(listOf(listOf(1L), listOf(3L, 2L)), loaded)
        // The merged list puts -1 before the pending transfer and -3 before the history, which
        // runs newest first: 2, then 3.
        assertEquals(listOf(-1L, 1L, -3L, 2L, 3L), wallet.walletTransactions.map { it.id })

        // Once transfer 1 is completed, -1 goes away and 1 joins the history ahead of 2 and 3,
        // because it is the newest.
        wallet.updateWalletTransaction(transfer(1, "completed", 1))
        assertEquals(listOf(-3L, 1L, 2L, 3L), wallet.walletTransactions.map { it.id })
        // The update stream emits (1, 2) and then (0, -1) for this one change.
        assertEquals(listOf(1 to 2, 0 to -1), moves)
    }

    @Test
    fun aTransferFromTwoEveningsBackIsNotYesterdays() {
        // A time two calendar days back at 23:59 must not get the yesterday label, even though it
        // is fewer than 48 hours old late in the day.
        val twoEveningsBack = ZonedDateTime.now().minusDays(2).withHour(23).withMinute(59)
        assertNotEquals(context.getString(com.rensavik.android.R.string.wallet_transcation_date_yesterday, "23:59"),
            WalletUtils.getFormattedDate(twoEveningsBack, context.resources))
    }

    @Test
    fun theNextLedgerLoadAsksForThePageAfterTheLast() {
        val wallet = wallet()
        wallet.observeLedgerTransactionsLoaded().subscribe { }
        wallet.getWalletLedgerTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        wallet.getWalletLedgerTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        // The first load sends a null cursor; the second sends "page-2", taken from the first
        // reply.
        assertEquals(listOf("ledger@null", "ledger@page-2"), requests)
    }
}
