/*
 * Declares the payments contract: product and subscription catalogs, single product lookup, and
 * the order calls authorizeOrder, deauthorizeOrder and confirmPurchase. Most reads are
 * Observables, so a catalog may emit more than once. getSubscriptionStatus is a one-shot Single,
 * and deauthorizeOrder and confirmPurchase are Completables.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.economy.AuthorizeOrderRequest
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.SnsIapPurchaseConfirmRequest
import io.wondrous.sns.data.model.payments.AuthorizeOrderStatus
import io.wondrous.sns.data.model.payments.PaymentProductAuthorization
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.SubscriptionProduct
import io.wondrous.sns.data.rx.Resource
import sns.live.subs.data.SubsType
import sns.live.subs.data.SubscriptionPaymentStatus

interface PaymentsRepository {

    fun getPaymentCatalog(type: PaymentType): Observable<List<PaymentProduct>>

    fun getConsumablesCatalog(type: PaymentType): Observable<List<PaymentProduct>>

    fun getDailyDoughSubscriptionsCatalog(): Observable<List<SubscriptionProduct>>

    fun getSubscriptionsPremiumCatalog(): Observable<List<PaymentProduct>>

    /**
     * This is the only subscription catalog that takes a user id and a SubsType in addition to the
     * payment type.
     */
    fun getSubscriptionCatalog(userId: String,
                               type: PaymentType,
                               subsType: SubsType): Observable<List<SubscriptionProduct>>

    fun getPaymentProduct(type: PaymentType, productId: String): Observable<PaymentProduct>

    fun authorizeOrder(request: AuthorizeOrderRequest): Observable<PaymentProductAuthorization>

    fun deauthorizeOrder(orderId: String, type: PaymentType): Completable

    fun confirmPurchase(request: SnsIapPurchaseConfirmRequest): Completable

    fun getSubscriptionStatus(subscriptionSku: String): Single<List<SubscriptionPaymentStatus>>

    /**
     * Takes the same PaymentType as getPaymentCatalog and getConsumablesCatalog, but emits the
     * list wrapped in Resource instead of bare.
     */
    fun paymentProducts(type: PaymentType): Observable<Resource<List<PaymentProduct>>>
    fun consumableProducts(type: PaymentType): Observable<Resource<List<PaymentProduct>>>
    /**
     * Takes no arguments, so it is not tied to any single authorizeOrder call.
     */
    fun authorizeOrderStatus(): Observable<AuthorizeOrderStatus>
}
