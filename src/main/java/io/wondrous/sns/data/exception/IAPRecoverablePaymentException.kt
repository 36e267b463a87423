/*
 * SnsException holding only a caller-given message, which may be null, and no cause.
 */
package io.wondrous.sns.data.exception

class IAPRecoverablePaymentException(message: String?) : SnsException(message)
