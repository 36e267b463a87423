/*
 * Turns a gift-order HTTP error status and its body into a typed exception. Some statuses map
 * straight to a fixed exception. For the others, the body is parsed with the inherited convert,
 * and the result is kept only if its type field equals the one expected enum value. Any branch
 * that matches nothing yields null, and a null sends control to the base class's convertHttpError.
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.Gson
import io.wondrous.sns.api.tmg.exception.TmgGuidelineViolationException
import io.wondrous.sns.api.tmg.exception.TmgViolationType
import java.net.HttpURLConnection
import javax.inject.Inject

open class GiftOrderErrorConverter @Inject constructor(gson: Gson) : TmgErrorConverter(gson) {

    override fun convertHttpError(responseBody: String?, statusCode: Int): Exception? {

        val originError = when(statusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val invalidGiftError = responseBody?.let { convert<TmgInvalidGiftException>(responseBody) }
                // A 400 body is first read as an invalid-gift error, and only product-inactive
                // returns at once. A 400 with any other reason, or one that fails to parse, falls
                // through to the guideline check.
                if (invalidGiftError != null && invalidGiftError.reason == TmgInvalidGiftReason.PRODUCT_INACTIVE) {
                    return invalidGiftError
                }
                val violationError = responseBody?.let { convert<TmgGuidelineViolationException>(responseBody) }
                // Gson leaves an enum field null when the JSON value is unknown or missing, so
                // this equality check rejects such bodies.
                if (violationError != null && violationError.type == TmgViolationType.GUIDELINE_VIOLATION) {
                    violationError
                } else {
                    null
                }
            }

            // 402 and 503 need no body, so their exceptions are built without parsing.
            HttpURLConnection.HTTP_PAYMENT_REQUIRED -> TmgInsufficientBalanceException()

            HttpURLConnection.HTTP_NOT_FOUND -> {
                val tmgError = responseBody?.let { convert<TmgInvalidGiftException>(responseBody) }
                if (tmgError != null && tmgError.reason == TmgInvalidGiftReason.PRODUCT_NOT_FOUND) {
                    tmgError
                } else {
                    null
                }
            }

            // 429 and 423 are written as literals because HttpURLConnection has no constants for
            // them.
            429 -> {
                val tmgError = responseBody?.let { convert<TmgLimitExceededException>(responseBody) }
                if (tmgError != null && tmgError.type == TmgLimitExceededType.ACCOUNT_LIMIT_EXCEEDED) {
                    tmgError
                } else {
                    null
                }
            }

            HttpURLConnection.HTTP_UNAVAILABLE -> TmgServiceUnavailableException()

            423 -> {
                val tmgError = responseBody?.let { convert<TmgAccountLockedException>(responseBody) }
                if (tmgError != null && tmgError.type == TmgAccountLockedType.ACCOUNT_LOCKED) {
                    tmgError
                } else {
                    null
                }
            }

            else -> null
        }
        // In TmgErrorConverter the fallback returns null, so an unmatched error leaves the caller
        // holding the original HttpException.
        return originError ?: super.convertHttpError(responseBody, statusCode)
    }
}
