/*
 * Models one wallet token transaction decoded by Gson from JSON, and lets the same type stand in
 * for list section headers. The status is kept as a raw string, and every status-derived value
 * (text, colour, enum, priority) comes from matching that string case-insensitively against the
 * enum constant names. compareTo orders rows by status priority, then newest creation time first,
 * so a sorted list groups each header with its rows.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import com.rensavik.android.R
import org.threeten.bp.ZonedDateTime

class WalletTransaction(
    val id: Long,
    @SerializedName("ost_transaction_id")
    val transactionId: String,
    val amount: String,
    @SerializedName("ost_to_address")
    val ostAddress: String,
    val status: String,
    @SerializedName("shop_transaction_id")
    val shopTransactionId: String,
    val memo: String,
    @SerializedName("lgbt_token_shop")
    val tokenShop: TokenShop,
    @SerializedName("created_at")
    val created: ZonedDateTime,
    @SerializedName("updated_at")
    val updated: ZonedDateTime
) : Comparable<WalletTransaction> {
    companion object {
        /**
         * Matching uses each constant's built-in name, such as Pending or IN_PROGRESS_HEADER,
         * uppercased.
         */
        enum class TransactionStatus(name: String) {
            Pending("pending"), Processing("processing"), Completed("completed"), Canceled("canceled"), IN_PROGRESS_HEADER(
                "progress_header"
            ),
            HISTORY_HEADER("history_header");
        }

        /**
         * Builds a placeholder row whose status string is the constant's name, so
         * getTransactionStatus maps it back to the same constant and, for a header constant,
         * isHeader returns true; both timestamps are the current time.
         */
        fun buildHeaderForStatus(status: TransactionStatus): WalletTransaction {

            // IN_PROGRESS_HEADER gets id -1 and every other status gets -3.
            val id = when (status) {
                TransactionStatus.IN_PROGRESS_HEADER -> -1
                else -> -3
            }

            return WalletTransaction(
                id.toLong(), "", "",
                "", status.name, "", "",
                TokenShop(0, "", ""),
                ZonedDateTime.now(),
                ZonedDateTime.now()
            )
        }
    }

    private var header = false

    fun setHeader(isHeader: Boolean) {
        header = isHeader
    }

    /**
     * Decided from the status string alone, so only rows whose status matches one of the two
     * header constants count.
     */
    fun isHeader(): Boolean {
        return (
                this.getTransactionStatus() == TransactionStatus.IN_PROGRESS_HEADER
                        || this.getTransactionStatus() == TransactionStatus.HISTORY_HEADER)
    }

    /**
     * The amount must parse as a float or toFloat throws NumberFormatException; the formatted
     * result always gets a leading minus.
     */
    fun getAmountString(): String {
        return "-" + getFormattedAmount(convertValueToTokens(amount.toFloat()), false)
    }

    /**
     * Statuses that match no constant fall back to the pending text, the same fallback that
     * getTransactionStatus uses.
     */
    fun getStatusText(): Int {
        return when (status.uppercase()) {
            TransactionStatus.Pending.name.uppercase() -> R.string.wallet_transaction_pending
            TransactionStatus.Canceled.name.uppercase() -> R.string.wallet_transaction_cancelled
            TransactionStatus.Completed.name.uppercase() -> R.string.wallet_transaction_completed
            TransactionStatus.Processing.name.uppercase() -> R.string.wallet_transaction_processing
            TransactionStatus.IN_PROGRESS_HEADER.name.uppercase() -> R.string.wallet_transaction_progress_header
            TransactionStatus.HISTORY_HEADER.name.uppercase() -> R.string.wallet_transaction_history_header
            else -> R.string.wallet_transaction_pending
        }
    }


    /**
     * Only Canceled, Completed and Processing get their own colour; pending, headers and unknown
     * strings share the default.
     */
    fun getStatusColour(): Int {
        return when (status.uppercase()) {
            TransactionStatus.Canceled.name.uppercase() -> R.color.md_red_500
            TransactionStatus.Completed.name.uppercase() -> R.color.md_green_500
            TransactionStatus.Processing.name.uppercase() -> R.color.subscription_sale_quarter
            else -> R.color.hornet_chat_plus_drawer_send_background
        }
    }

    /**
     * Case-insensitive, so "completed" and "COMPLETED" both give Completed; any unmatched string
     * gives Pending.
     */
    fun getTransactionStatus(): TransactionStatus {
        return when (status.uppercase()) {
            TransactionStatus.IN_PROGRESS_HEADER.name.uppercase() -> TransactionStatus.IN_PROGRESS_HEADER
            TransactionStatus.Pending.name.uppercase() -> TransactionStatus.Pending
            TransactionStatus.Processing.name.uppercase() -> TransactionStatus.Processing
            TransactionStatus.HISTORY_HEADER.name.uppercase() -> TransactionStatus.HISTORY_HEADER
            TransactionStatus.Canceled.name.uppercase() -> TransactionStatus.Canceled
            TransactionStatus.Completed.name.uppercase() -> TransactionStatus.Completed
            else -> TransactionStatus.Pending
        }
    }

    /**
     * Smaller values sort first in compareTo: IN_PROGRESS_HEADER, Processing, Pending,
     * HISTORY_HEADER, Completed, Canceled, so each header precedes the rows it introduces.
     */
    fun getStatusPriority(): Int {
        return when (getTransactionStatus()) {
            TransactionStatus.Pending -> 3
            TransactionStatus.Canceled -> 6
            TransactionStatus.Completed -> 5
            TransactionStatus.Processing -> 2
            TransactionStatus.IN_PROGRESS_HEADER -> 1
            TransactionStatus.HISTORY_HEADER -> 4
        }
    }

    /**
     * Example: Pending (3) against Completed (5) gives -1. Two Completed rows give -1 if this one
     * was created later, 0 at the same instant and 1 if earlier. A higher priority on this side
     * always gives 1.
     */
    override fun compareTo(other: WalletTransaction): Int {
        if (this.getStatusPriority() <= other.getStatusPriority()) {
            if (this.getStatusPriority() < other.getStatusPriority() || this.created.isAfter(other.created)) {
                return -1
            } else if (!this.created.isBefore(other.created)) {
                return 0
            }
        }

        return 1
    }

    /**
     * The shop linked to a transaction; header placeholders carry an empty one with id 0.
     */
    class TokenShop(
        val id: Long,
        val name: String,
        @SerializedName("thumbnail_url")
        val image: String
    )

}
