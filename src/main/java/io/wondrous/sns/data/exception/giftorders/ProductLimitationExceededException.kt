/*
 * Gift-order SnsException with one fixed message; it holds no cause.
 */
package io.wondrous.sns.data.exception.giftorders

import io.wondrous.sns.data.exception.SnsException

class ProductLimitationExceededException : SnsException("Product limitation exceeded")
