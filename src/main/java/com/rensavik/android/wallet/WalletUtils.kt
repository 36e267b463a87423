/*
 * Formats wallet timestamps into relative labels and folds transaction statuses into two
 * list-header groups. getFormattedDate moves the input into the device's time zone and counts
 * calendar days up to now. It then picks a today or yesterday string resource with an H:mm time,
 * or a day-month-year text otherwise. getTransactionHeaderStatus is a pure mapping with no shared
 * state.
 */
package com.rensavik.android.wallet

import android.content.res.Resources
import com.rensavik.android.R
import com.rensavik.android.models.net.response.WalletTransaction
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.SignStyle
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit

object WalletUtils {

    fun getFormattedDate(input: ZonedDateTime, resources: Resources): String {
        // Both times must be in the same zone before their local dates are taken; otherwise a UTC
        // 23:30 instant could count as a different day than it is on the device.
        val inputTime = input.withZoneSameInstant(ZoneId.systemDefault())
        val now = ZonedDateTime.now(ZoneId.systemDefault())

        // Counts calendar days between the local dates: 23:00 yesterday to 08:00 today gives 1.
        val daysBetween = ChronoUnit.DAYS.between(inputTime.toLocalDate(), now.toLocalDate())

        // Any other count, including negative values for times after now, falls to the
        // day-month-year text: the day unpadded, the month's full name in the default locale, then
        // the year.
        return when {
            // Zero calendar days means the same local date. The hour takes 1–2 digits and the minute
            // always 2, e.g. "9:05".
            daysBetween == 0L -> resources.getString(R.string.wallet_transcation_date_today,
                    inputTime.format(DateTimeFormatterBuilder()
                    .appendValue(ChronoField.HOUR_OF_DAY, 1, 2, SignStyle.NOT_NEGATIVE)
                    .appendLiteral(':')
                    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                    .toFormatter()))
            // One calendar day back is shown as yesterday.
            daysBetween == 1L -> resources.getString(R.string.wallet_transcation_date_yesterday,
                    inputTime.format(DateTimeFormatterBuilder()
                    .appendValue(ChronoField.HOUR_OF_DAY, 1, 2, SignStyle.NOT_NEGATIVE)
                    .appendLiteral(':')
                    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                    .toFormatter()))
            else -> "${inputTime.dayOfMonth} ${inputTime.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${inputTime.year}"
        }
    }

    /**
     * The when has no else branch, so a new TransactionStatus constant stops compilation until it
     * is placed in one of the two groups; header values map to themselves, so repeating the call
     * changes nothing.
     */
    fun getTransactionHeaderStatus(transactionStatus: WalletTransaction.Companion.TransactionStatus): WalletTransaction.Companion.TransactionStatus {
        return when (transactionStatus) {
            WalletTransaction.Companion.TransactionStatus.Pending,
            WalletTransaction.Companion.TransactionStatus.Processing,
            WalletTransaction.Companion.TransactionStatus.IN_PROGRESS_HEADER -> WalletTransaction.Companion.TransactionStatus.IN_PROGRESS_HEADER
            WalletTransaction.Companion.TransactionStatus.Completed,
            WalletTransaction.Companion.TransactionStatus.Canceled,
            WalletTransaction.Companion.TransactionStatus.HISTORY_HEADER -> WalletTransaction.Companion.TransactionStatus.HISTORY_HEADER
        }
    }

}
