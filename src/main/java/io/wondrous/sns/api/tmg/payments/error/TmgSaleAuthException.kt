/*
 * Defines a sealed RuntimeException family for sale-authorization errors and builds a Gson
 * TypeAdapterFactory that picks one subclass for each JSON error object by its "type" string. The
 * factory has to be registered with a Gson instance before such errors are parsed. Each subclass
 * passes its message field up as the exception reason.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.TypeAdapterFactory
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

sealed class TmgSaleAuthException(
    reason: String?
) : RuntimeException(reason) {

    companion object {
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory = RuntimeTypeAdapterFactory<TmgSaleAuthException>(TmgSaleAuthException::class.java, "type", true)
            .apply {
                registerSubtype(TmgSaleAuthPendingException::class.java, "pending-authorization")
                registerSubtype(TmgSaleAuthUseStoreSkuException::class.java, "use-store-sku")
                registerSubtype(TmgSaleAuthStoreSkuConflictException::class.java, "store-sku-conflict")
                registerSubtype(TmgSaleAuthItemAlreadyOwnedException::class.java, "item-already-owned")
                registerSubtype(TmgSaleAuthProductInactiveException::class.java, "product-inactive")
                registerSubtype(TmgSaleAuthProviderConflictException::class.java, "provider-conflict")
                // Any type label not registered above goes to TmgSaleAuthUnknownException.
                registerDefaultSubtype(TmgSaleAuthUnknownException::class.java)
            }
    }
}
