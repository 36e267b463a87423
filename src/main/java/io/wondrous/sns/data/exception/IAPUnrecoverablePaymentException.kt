/*
 * SnsException holding only a nullable message; it is a separate type from
 * IAPRecoverablePaymentException.
 */
package io.wondrous.sns.data.exception

class IAPUnrecoverablePaymentException(message: String?) : SnsException(message)
