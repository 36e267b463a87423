/*
 * Models one ledger transaction that Gson parses from JSON, together with its transfers, and turns
 * it into display text. getFormattedAmount adds up every transfer's amount, signed against a given
 * user id, and passes the float total through convertValueToTokens to a top-level formatter.
 * formattedDate renders the updated timestamp in UTC. LedgerWrapper carries one page of
 * transactions along with the cursor for the next page.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

class LedgerTransaction(val id: String,
                        @SerializedName("ost_transaction_id") val hash: String?,
                        val from: String?,
                        val to: String,
                        val nonce: Int?,
                        val value: String?,
                        @SerializedName("gas_price") val gasPrice: String,
                        @SerializedName("gas_used") val gasUsed: Long?,
                        @SerializedName("transaction_fee") val fee: String?,
                        @SerializedName("block_confirmation") val blockConfirmation: String?,
                        val status: String,
                        @SerializedName("updated_timestamp") val updated: Long,
                        @SerializedName("block_timestamp") val blockTime: Long?,
                        @SerializedName("block_number") val blockNumber: Int?,
                        @SerializedName("rule_name") val ruleName: String?,
                        val transfers: ArrayList<LedgerTransfer>,
                        @SerializedName("meta_property") val metaProperties: HashMap<Any, Any>) {

    /**
     * Gives the net change for the user with this id. For example, a transfer of "5" to the id and
     * one of "2" from it give 5 - 2 = 3 before conversion. A transfer that touches neither id adds
     * 0, and an amount string that is not a number makes toFloat throw.
     */
    fun getFormattedAmount(id: String): String {
        var result = 0f
        for (transfer in transfers) {
            val sign = determineSign(transfer, id)
            val amount = transfer.amount.toFloat()
            result += (amount * sign)
        }
        // Top-level helper from WalletSessionData, not this member
        return com.rensavik.android.models.net.response.getFormattedAmount(convertValueToTokens(result), true)
    }

    /**
     * The from check runs first, so a transfer whose from and to ids both equal the id counts as
     * -1, not 0.
     */
    private fun determineSign(ledgerTransfer: LedgerTransfer, id: String): Int {
        return if (id == ledgerTransfer.fromId) {
            -1
        } else if (id == ledgerTransfer.toId) {
            1
        } else {
            0
        }
    }

    class LedgerTransfer(
            val from: String,
            @SerializedName("from_user_id") val fromId: String,
            val to: String,
            @SerializedName("to_user_id") val toId: String,
            val amount: String,
            val kind: String
    )

    val formattedDate: String
        get() {
            // updated is read as seconds since the epoch, not milliseconds.
            val instant = Instant.ofEpochSecond(updated)
            val zonedDateTime = instant.atZone(ZoneId.of("UTC"))
            // Minutes are padded to two digits but hours are not, so 5 past 9 UTC shows as "9:05".
            // The month name uses the device's default locale.
            val time = zonedDateTime.hour.toString() + ":" + zonedDateTime.minute.let {
                if (it.toString().length == 1) "0$it" else it.toString()
            }
            return "${zonedDateTime.dayOfMonth} ${zonedDateTime.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())} ${zonedDateTime.year}" + " at " + time
        }

    class LedgerWrapper(val transactions: ArrayList<LedgerTransaction>, val pagination: LedgerPage) {
        class LedgerPage(val next: String)
    }

}
