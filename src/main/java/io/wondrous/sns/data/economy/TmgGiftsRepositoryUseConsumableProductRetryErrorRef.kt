/*
 * Exposes the receiver's isRetryError as a function object for a retry check.
 */
package io.wondrous.sns.data.economy


class TmgGiftsRepositoryUseConsumableProductRetryErrorRef(
    private val receiver: TmgGiftsRepository
) : Function1<Throwable, Boolean> by receiver::isRetryError
