/*
 * Defines a closed set of app errors, each a singleton holding a user-facing message and a numeric
 * code. LocalError objects cover device-side checks and use codes 600 to 620, plus 448. ApiError
 * objects use HTTP status codes. ResultCall finds an ApiError by reflection when a response fails.
 */
package com.rensavik.commons.core.error_handling

import androidx.annotation.Keep

sealed class HornetError(
    val message: String,
    val code: Int,
) {
    /**
     * ResultCall never scans this branch, so a LocalError code is never matched against an HTTP
     * status.
     */
    sealed class LocalError(message: String, code: Int) : HornetError(message, code)

    @Keep
    sealed class ApiError(message: String, code: Int) : HornetError(message, code)

    // LOCAL
    data object EMAIL_NOT_VALID : LocalError("Email not valid", 600)
    data object PASSWORD_NOT_VALID : LocalError("Password not valid", 601)
    data object EMAIL_IN_USE : LocalError("Email already in use", 602)
    data object TYPE_NOT_SUPPORTED : LocalError("Type not supported", 603)
    data object RECAPTCHA_NULL: LocalError("Please complete captcha", 604)
    data object COMING_SOON_POLL: LocalError("Polls coming soon", 605)
    data object COMING_SOON_POST: LocalError("Posts coming soon", 606)
    data object COMING_SOON_EVENT: LocalError("Events coming soon", 607)
    data object NOT_IMPLEMENTED: LocalError("Request not implemented", 608)
    data object LOCAL_ONLY_NOT_CACHED: LocalError("No local source found for local only request", 609)
    data object DELETE_ACCOUNT_CONFIRMATION: LocalError("Confirm account deletion", 610)
    data object REPORT_OBJECT: LocalError("Enter report detals", 611)
    data object OBJECT_REPORTED_SUCCESFULLY: LocalError("Thank you for reporting", 612)
    data object LEFT_SPACE: LocalError("You aren't a member of this Space anymore", 613)
    data object JOIN_REQUEST_BLANK_REASON: LocalError("Your introduction can't be blank", 614)
    data object USERNAME_ERROR: LocalError("Username already in use", 615)
    data object PHOTO_ERROR: LocalError("An error occurred with your photo", 616)
    data object CANT_JOIN_SPACE: LocalError("An error occured. You  may not meet the requirements to join this Space.", 617)
    data object PHONE_NUMBER_INVALID: LocalError("The phone number you entered is invalid", 618)
    data object SEND_SMS_CODE_ERROR: LocalError("Error sending SMS code", 619)
    data object SMS_CODE_INVALID: LocalError("The code you entered is invalid", 620)
    /**
     * Shares 448 with IPQS_REQUIRED and REMOTE_IPQS_FAILED, but as a LocalError it is never
     * returned by a status lookup.
     */
    data object LOCAL_IPQS_FAILED: LocalError("IPQS verification is required", 448)

    // API
    @Keep data object TEAPOT_MESSAGE : ApiError("Display Teapot Message", 430)
    @Keep data object TEAPOT_MESSAGE_PLUS : ApiError("Display Teapot Message", 431)
    /**
     * Code 0 is never an HTTP status, so this is reached only as ResultCall's fallback when no
     * other code fits.
     */
    @Keep data object UNSUPPORTED : ApiError("Error not supported", 0)
    @Keep data object USERNAME_TAKEN : ApiError("The username is already in use", 430)
    @Keep data object TOO_MANY_REQUESTS : ApiError("You're moving too fast!", 429)
    /**
     * This object and REMOTE_IPQS_FAILED both carry 448, so a 448 response resolves to whichever
     * one the lookup meets first.
     */
    @Keep data object IPQS_REQUIRED : ApiError("IPQS verification is required", 448)
    @Keep data object REMOTE_IPQS_FAILED : ApiError("IPQS verification is required", 448)
    @Keep data object SMS_VERIFICATION_REQUIRED : ApiError("SMS verification is required", 446)
    @Keep data object SIGNATURE_INVALID : ApiError("Email not valid", 460)
    @Keep data object TIMESTAMP_INVALID : ApiError("Email not valid", 461)
    @Keep data object ACCOUNT_NOT_FOUND : ApiError("Email not valid", 404)
}
