package com.rensavik.android.kernels

import com.rensavik.android.features.premium_unbundling.purchase.EntitlementProduct
import com.rensavik.android.features.premium_unbundling.purchase.EntitlementProductInteractor
import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * Completes [emitter] from a callback. [id] picks what the callback does:
 *  - [PRODUCTS_LOADED] (12): the value is the entitlement product list; it becomes
 *    EntitlementProductInteractor.products and the Completable completes;
 *  - [FAILED] (13): the value is the error the Completable fails with.
 * Any other id completes with no side effect.
 */
class MqttKernelCallback<T>(
    private val emitter: CompletableEmitter,
    private val id: Int,
) : (T) -> Unit {

    override fun invoke(value: T) {
        when (id) {
            PRODUCTS_LOADED -> {
                (value as? List<*>)?.let { list ->
                    EntitlementProductInteractor.products = list.filterIsInstance<EntitlementProduct>()
                }
                emitter.onComplete()
            }
            FAILED -> emitter.tryOnError(value as? Throwable ?: Exception(value?.toString()))
            else -> emitter.onComplete()
        }
    }

    companion object {
        const val PRODUCTS_LOADED = 12
        const val FAILED = 13
    }
}
