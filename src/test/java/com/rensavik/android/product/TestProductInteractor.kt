package com.rensavik.android.product

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.android.vending.billing.IInAppBillingService
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * A ProductInteractor as the app builds it (its constructor is private), whose billing connection
 * talks to [store] when one is given.
 */
fun productInteractor(context: Context, client: HornetApiClient, store: IInAppBillingService? = null): ProductInteractor {
    val constructor = ProductInteractor::class.java.declaredConstructors.first { it.parameterCount == 4 }
    constructor.isAccessible = true
    val interactor = constructor.newInstance(context, client, EntitlementKernel(context, client), PlaystoreServiceController(context)) as ProductInteractor
    if (store != null) {
        val connection = ProductInteractor::class.java.getDeclaredField("billingConnection").apply { isAccessible = true }.get(interactor)
        connection.javaClass.getDeclaredField("billingService").apply { isAccessible = true }.set(connection, store)
    }
    return interactor
}

/** The Play Store's billing service: it supports billing and answers empty; a test overrides what its store holds. */
open class TestStore : IInAppBillingService.Stub() {
    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?) = 0
    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?) = Bundle()
    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?) = 0
    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, token: String?) = Bundle()
    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle) = Bundle()
}

/**
 * A Play Store that a test installs on the device (the real one is not on this machine, so the
 * app's billing service bind is refused): it sells the products of [prices] (store id -> price in
 * micros of [currency]) and answers with the store's own JSON (camelCase keys); the purchases that
 * the store account owns are in [owned], and [paid] is its purchase screen's answer once the
 * member has paid. Only a test makes a purchase pass this way.
 */
class PlayStore(private val context: Context, private val prices: Map<String, Long>, private val currency: String = "EUR") : TestStore() {
    /** (item type "inapp" or "subs", purchase JSON) of the purchases that the store account owns. */
    val owned = mutableListOf<Pair<String, String>>()
    val consumed = mutableListOf<String>()

    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle) = Bundle().apply {
        putInt("RESPONSE_CODE", 0)
        putStringArrayList("DETAILS_LIST", ArrayList(skus.getStringArrayList("ITEM_ID_LIST").orEmpty().filter { it in prices }.map {
            JSONObject().put("productId", it).put("type", type).put("title", "$it (App)").put("description", it)
                .put("price", "%s %.2f".format(currency, prices.getValue(it) / 1e6)).put("price_currency_code", currency)
                .put("price_amount_micros", prices.getValue(it).toString()).toString()
        }))
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?) = Bundle().apply {
        if (sku !in prices) return@apply putInt("RESPONSE_CODE", 4) // item unavailable
        putInt("RESPONSE_CODE", 0)
        putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
            Intent("com.android.vending.billing.PURCHASE").setPackage(STORE_PACKAGE).putExtra("sku", sku).putExtra("type", type),
            PendingIntent.FLAG_IMMUTABLE))
    }

    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, token: String?) = Bundle().apply {
        val mine = owned.filter { it.first == type }.map { it.second }
        putInt("RESPONSE_CODE", 0)
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(mine))
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(mine.map { "store-signature-" + it.hashCode() }))
    }

    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?): Int {
        consumed += purchaseToken.orEmpty()
        owned.removeAll { JSONObject(it.second).optString("purchaseToken") == purchaseToken }
        return 0
    }

    /** The store's purchase JSON of a paid purchase of [productId], now owned by the store account. */
    fun buy(productId: String, type: String): String {
        val id = UUID.randomUUID().toString()
        return JSONObject().put("orderId", "GPA.$id").put("packageName", context.packageName).put("productId", productId)
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", "token-$id")
            .put("autoRenewing", type == "subs").toString().also { owned += type to it }
    }

    /** The store's purchase screen answers: paid for [productId] ([Activity.RESULT_OK] with this data). */
    fun paid(productId: String, type: String): Intent = buy(productId, type).let {
        Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", it).putExtra("INAPP_DATA_SIGNATURE", "store-signature-" + it.hashCode())
    }

    /** Puts the store on the device: its billing service resolves and binds to this store. */
    fun install() {
        val component = ComponentName(STORE_PACKAGE, "com.android.vending.billing.InAppBillingService")
        val bind = Intent(BIND).setPackage(STORE_PACKAGE)
        shadowOf(context.packageManager).addServiceIfNotPresent(component)
        shadowOf(context.packageManager).addIntentFilterForService(component, IntentFilter(BIND))
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindServiceForIntent(bind, component, this)
    }

    companion object {
        const val STORE_PACKAGE = "com.android.vending"
        const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
    }
}
