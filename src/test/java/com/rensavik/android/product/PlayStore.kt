package com.rensavik.android.product

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcel
import com.android.vending.billing.IInAppBillingService
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.UUID

/**
 * The Play Store on the test device (the real one is not on this machine): its billing service, to
 * which both billing paths of the app bind (action InAppBillingService.BIND, package
 * com.android.vending). The app's own path calls it as [IInAppBillingService]; the Billing library
 * speaks its own AIDL over the binder ([onTransact]). It sells the products of its catalogue
 * (play-store.tsv beside this class: product id, type, price in micros, currency, title, billing
 * period) that the app asks for. Its purchase screen (the buy intent's PendingIntent) answers as a
 * member who does not pay (the host's part, UserSteps); only a test makes a purchase pass: [paid]
 * is the screen's answer once the member has paid, [buy] a purchase that the store account owns.
 */
class PlayStore private constructor(private val context: Context) : IInAppBillingService.Stub() {

    private class Product(val id: String, val type: String, val micros: Long, val currency: String, val title: String, val period: String) {
        val price: String get() = NumberFormat.getCurrencyInstance(Locale.US).apply { currency = Currency.getInstance(this@Product.currency) }.format(micros / 1e6)
    }

    private val catalogue = PlayStore::class.java.getResourceAsStream("play-store.tsv")!!.bufferedReader().readLines()
        .filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
        .associate { it[0] to Product(it[0], it[1], it[2].toLong(), it[3], it[4], it.getOrElse(5) { "" }) }

    /** (item type "inapp" or "subs", purchase JSON) of the purchases that the store account owns. */
    private val owned = mutableListOf<Pair<String, String>>()

    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?) = OK

    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle) = details(type, skusBundle) {
        JSONObject().put("productId", it.id).put("type", it.type).put("title", it.title).put("description", it.title)
            .put("price", it.price).put("price_amount_micros", it.micros).put("price_currency_code", it.currency)
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?) = Bundle().apply {
        if (catalogue[sku]?.type != type) return@apply putInt(RESPONSE_CODE, ITEM_UNAVAILABLE)
        putInt(RESPONSE_CODE, OK)
        putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
            Intent("com.android.vending.billing.PURCHASE").setPackage(STORE_PACKAGE).putExtra("sku", sku).putExtra("type", type),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
    }

    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?) = Bundle().apply {
        val mine = owned.filter { it.first == type }.map { it.second }
        putInt(RESPONSE_CODE, OK)
        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(mine.map { JSONObject(it).getString("productId") }))
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(mine))
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(mine.map { "store-signature-" + it.hashCode() }))
    }

    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?) =
        if (owned.removeAll { JSONObject(it.second).optString("purchaseToken") == purchaseToken }) OK else ITEM_NOT_OWNED

    /**
     * The Billing library's calls, which come over the binder: billing supported (1, and 10 with
     * extra parameters), product details (901: in its product-details JSON when it asks for that
     * format), the buy intent (8) and the owned purchases (11), each with the arguments of its AIDL.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code !in listOf(1, 10, 901, 8, 11)) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(IInAppBillingService.Stub.DESCRIPTOR)
        val api = data.readInt()
        val pkg = data.readString()
        fun bundle() = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else Bundle()
        val answer: Any = when (code) {
            1, 10 -> isBillingSupported(api, pkg, data.readString())
            901 -> {
                val type = data.readString()
                val skus = bundle()
                if (bundle().getString("SKU_DETAILS_RESPONSE_FORMAT") == "PRODUCT_DETAILS") details(type, skus, ::productDetails)
                else getSkuDetails(api, pkg, type, skus)
            }
            8 -> getBuyIntent(api, pkg, data.readString(), data.readString(), data.readString())
            else -> getPurchases(api, pkg, data.readString(), data.readString())
        }
        reply!!.writeNoException()
        if (answer is Bundle) {
            reply.writeInt(1)
            answer.writeToParcel(reply, 0)
        } else reply.writeInt(answer as Int)
        return true
    }

    /** The store's details of the products of [skus] that it sells as [type], each as [json] writes it. */
    private fun details(type: String?, skus: Bundle, json: (Product) -> JSONObject) = Bundle().apply {
        putInt(RESPONSE_CODE, OK)
        putStringArrayList("DETAILS_LIST", ArrayList(skus.getStringArrayList("ITEM_ID_LIST").orEmpty()
            .mapNotNull { catalogue[it]?.takeIf { product -> product.type == type } }.map { json(it).toString() }))
    }

    /** A product in the Billing library's product-details JSON: a one-time offer, or a subscription's base plan. */
    private fun productDetails(p: Product): JSONObject {
        val price = JSONObject().put("priceAmountMicros", p.micros).put("priceCurrencyCode", p.currency).put("formattedPrice", p.price)
        val offer = "offer-" + p.id
        return JSONObject().put("productId", p.id).put("type", p.type).put("title", p.title).put("name", p.title).put("description", p.title)
            .apply {
                if (p.type == INAPP) put("oneTimePurchaseOfferDetails", price.put("offerIdToken", offer))
                else put("subscriptionOfferDetails", JSONArray().put(JSONObject().put("basePlanId", p.id.replace('.', '-')).put("offerIdToken", offer)
                    .put("pricingPhases", JSONArray().put(price.put("billingPeriod", p.period).put("recurrenceMode", 1))).put("offerTags", JSONArray())))
            }
    }

    /** The store's purchase JSON of a paid purchase of [productId], now owned by the store account. */
    fun buy(productId: String, type: String): String {
        val id = UUID.randomUUID().toString()
        return JSONObject().put("orderId", "GPA.$id").put("packageName", context.packageName).put("productId", productId)
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", "token-$id")
            .put("autoRenewing", type == SUBS).toString().also { owned += type to it }
    }

    /** The store's purchase screen answers: paid for [productId] (with Activity.RESULT_OK, this data). Tests only. */
    fun paid(productId: String, type: String): Intent = buy(productId, type).let {
        Intent().putExtra(RESPONSE_CODE, OK).putExtra("INAPP_PURCHASE_DATA", it).putExtra("INAPP_DATA_SIGNATURE", "store-signature-" + it.hashCode())
    }

    companion object {
        const val STORE_PACKAGE = "com.android.vending"
        /** The store's answer on its purchase screen when the member leaves it without paying. */
        const val USER_CANCELED = 1
        private const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
        private const val RESPONSE_CODE = "RESPONSE_CODE"
        private const val OK = IInAppBillingService.RESULT_OK
        private const val ITEM_UNAVAILABLE = 4
        private const val ITEM_NOT_OWNED = IInAppBillingService.RESULT_ITEM_NOT_OWNED
        private const val INAPP = "inapp"
        private const val SUBS = "subs"

        /** The store on the device of the app that runs now ([install]). */
        lateinit var onDevice: PlayStore
            private set

        /**
         * Puts the store on the device, once a process: the billing service's binds, the app's own
         * (action and package) and the Billing library's (the same, with the component that it
         * resolved), reach [onDevice].
         */
        fun install(app: Application) {
            if (::onDevice.isInitialized && onDevice.context === app) return
            onDevice = PlayStore(app)
            val component = ComponentName(STORE_PACKAGE, "com.android.vending.billing.InAppBillingService")
            shadowOf(app.packageManager).addServiceIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(BIND))
            for (bind in listOf(Intent(BIND).setPackage(STORE_PACKAGE), Intent(BIND).setPackage(STORE_PACKAGE).setComponent(component)))
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, onDevice)
        }
    }
}
