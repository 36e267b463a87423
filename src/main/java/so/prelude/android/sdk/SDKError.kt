/*
 * Sealed hierarchy of SDK errors in which each subtype carries a message, so callers can match
 * exhaustively on the error kind.
 */
package so.prelude.android.sdk

sealed class SDKError: kotlin.Exception(){
    data class RequestError(
        override val message: String) : SDKError()
    data class ConfigurationError(
        override val message: String) : SDKError()
    data class SystemError(
        override val message: String) : SDKError()
    data class InternalError(
        override val message: String) : SDKError()
    
}
