/*
 * Converts payment data from the TMG API into the app's payment and subscription models, and turns
 * app request models into API requests. toProduct is the main path: it formats prices with
 * java.util.Currency and NumberFormat, builds image URLs through fullyQualifiedImageUrl, imageUrl
 * and normalizedUrl, and maps any promotion through mapOffer. mapOffer in turn builds its tooltips
 * and placements, and all of them share one delay and cooldown pair. The enum toApi functions and
 * the request converters go the other way, from app values to API strings and objects. No state is
 * shared apart from the lightning deal key constant.
 */
package io.wondrous.sns.data.payment

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.payments.model.TmgOrderAuthorizationResponse
import io.wondrous.sns.api.tmg.payments.model.TmgOrderProduct
import io.wondrous.sns.api.tmg.payments.model.TmgProduct
import io.wondrous.sns.api.tmg.payments.model.TmgProductDetails
import io.wondrous.sns.api.tmg.payments.model.TmgProductPromotion
import io.wondrous.sns.api.tmg.payments.model.TmgPromotionPlacement
import io.wondrous.sns.api.tmg.payments.model.TmgRechargeMenuPromotion
import io.wondrous.sns.api.tmg.payments.model.TmgRecoverOrderRequest
import io.wondrous.sns.api.tmg.payments.model.TmgSaleOrderRequest
import io.wondrous.sns.api.tmg.payments.model.TmgSku
import io.wondrous.sns.api.tmg.payments.model.TmgSubscriptionGoogleProduct
import io.wondrous.sns.api.tmg.payments.model.TmgSubscriptionGoogleProvider
import io.wondrous.sns.api.tmg.payments.model.TmgTooltipInfo
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.OffersConfig
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.SnsIapSaleOrderRecoveryRequest
import io.wondrous.sns.data.model.SnsIapSaleOrderRequest
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.payments.GoogleSubscriptionProduct
import io.wondrous.sns.data.model.payments.PaymentOffer
import io.wondrous.sns.data.model.payments.PaymentOfferPlacement
import io.wondrous.sns.data.model.payments.PaymentOfferRechargeMenu
import io.wondrous.sns.data.model.payments.PaymentOrderProduct
import io.wondrous.sns.data.model.payments.PaymentProductAuthorization
import io.wondrous.sns.data.model.payments.PaymentPromotionType
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.ProductCatalogFeature
import io.wondrous.sns.data.model.payments.PromotionType
import io.wondrous.sns.data.model.payments.StoreSku
import io.wondrous.sns.data.model.payments.SubscriptionProduct
import io.wondrous.sns.data.model.payments.TooltipInfo
import io.wondrous.sns.data.tmg.converter.toProductRequirements

import java.text.NumberFormat
import java.util.Currency

import sns.live.subs.data.SubsType

/**
 * Used twice: as the requirement value that marks a lightning deal, and as the inventory key whose
 * expiration is read.
 */
private const val KEY_LIGHTNING_DEAL = "key:offers:lightning-deal"

/**
 * Returns null when either the base URL or the image path is missing, so a product with no assets
 * base URL never gets an image.
 */
fun TmgProductDetails.fullyQualifiedImageUrl(assetsBaseUrl: String?, imageSize: TmgDpiSize): String? =
        assetsBaseUrl?.let { baseUrl ->
            image?.let { image ->
                image.imageUrl(baseUrl, imageSize)
            }
        }

/**
 * Builds base, then a slash if the base lacks one, then the size value, a slash and the receiver
 * path. For example, base "a", size value s and path "p.png" give "a/" + s + "/p.png".
 */
fun String.imageUrl(base: String, size: TmgDpiSize): String {
    return base.normalizedUrl() + size.sizeValue + "/" + this
}


/**
 * Reads nothing from the promotion, so the result depends only on whether a recharge menu
 * placement exists.
 */
fun TmgRechargeMenuPromotion.mapMenuOffer(): PaymentOfferRechargeMenu {
    return PaymentOfferRechargeMenu()
}

fun TmgProductPromotion.mapOffer(
        assetsBaseUrl: String?,
        imageSize: TmgDpiSize,
        config: OffersConfig,
        exchangeValue: CurrencyAmount
): PaymentOffer {
    // Falls back to the offer defaults when the server omits either timing, and both tooltips and
    // the offer use these values.
    val delayTime = streamViewingWarmUpMs ?: PaymentOffer.DEFAULT_DELAY_TIME_MS
    val coolDownTime = cooldownMs ?: PaymentOffer.DEFAULT_COOLDOWN_TIME_MS

    // Null when the placement is missing or when the tooltip has no message.
    val inStreamTooltip = placements?.inStreamTooltip?.toTooltipInfo(
            delayTime,
            coolDownTime,
            config.tooltipAutoDismissMs
    )

    val giftMenuTooltip = placements?.giftMenuTooltip?.toTooltipInfo(
            delayTime,
            coolDownTime,
            config.tooltipAutoDismissMs
    )

    // Image-based placements need an assets base URL, so without one they are null even if the
    // server sent them.
    val singleItemOffer = assetsBaseUrl?.let { baseUrl ->
        placements?.singleItemRechargeMenu?.mapOfferPlacement(baseUrl, imageSize, exchangeValue)
    }

    val modalOffer = assetsBaseUrl?.let { baseUrl ->
        placements?.modal?.mapOfferPlacement(baseUrl, imageSize, exchangeValue)
    }

    val menuOffer = placements?.rechargeMenu?.mapMenuOffer()

    return PaymentOffer(
            rechargeMenu = menuOffer,
            singleItemRechargeMenu = singleItemOffer,
            modal = modalOffer,
            inStreamTooltip = inStreamTooltip,
            giftMenuTooltip = giftMenuTooltip,
            showingDelayTimeMs = delayTime,
            showingCooldownTimeMs = coolDownTime,
            minimumExpiryTimeLeftMs = config.minimumExpiryTimeLeftMs,
            productPromotion = PaymentPromotionType(PromotionType.fromString(type))
    )
}

/**
 * Returns null unless both title and button text are present, while the images are optional.
 * offerBaseAmount is cut to a whole number before becoming a float, so 12.9 becomes 12.0 in the
 * exchange value's currency code.
 */
fun TmgPromotionPlacement.mapOfferPlacement(
        base: String,
        size: TmgDpiSize,
        exchangeValue: CurrencyAmount
): PaymentOfferPlacement? {
    val title = this.title ?: return null
    val button = this.button ?: return null
    return PaymentOfferPlacement(
            iconUrl = icon?.imageUrl(base, size),
            imageUrl = imagePath?.imageUrl(base, size),
            titleText = title,
            buttonText = button,
            offerBaseAmount = offerBaseAmount?.let { CurrencyAmount(exchangeValue.currencyCode, it.toLong().toFloat()) },
            inStreamIconUrl = inStreamIconImage?.imageUrl(base, size)

    )
}

/**
 * Adds a slash only when none ends the string: "a" becomes "a/", while "a/" and "a//" are returned
 * unchanged.
 */
fun String.normalizedUrl(): String {
    return if (endsWith("/")) this else "$this/"
}

/**
 * Maps only two features. Any other value throws IllegalArgumentException, so callers must pass
 * one of these.
 */
fun ProductCatalogFeature.toApi(): String {
    return when (this) {
        ProductCatalogFeature.PURCHASES -> "purchase"
        ProductCatalogFeature.CONSUMABLES -> "item"
        else -> throw IllegalArgumentException("Unable to handle feature $this")
    }
}

fun TmgOrderProduct.toOrderProduct(): PaymentOrderProduct {
    return PaymentOrderProduct(productId = productId, storeSku = details.storeSku)
}

/**
 * Maps a catalog product, combining server data, economy config and the user's inventory. The
 * inventory is used only to find a lightning deal expiry.
 */
fun TmgProduct.toProduct(config: EconomyConfig, userInventory: UserInventory, imageSize: TmgDpiSize): PaymentProduct {
    val paymentProductAssetsBaseUrl = config.paymentProductAssetsBaseUrl
    val currencyCode = purchase.currency
    // Currency.getInstance throws IllegalArgumentException for codes that are not ISO 4217, which
    // makes the whole conversion fail.
    val currency = Currency.getInstance(currencyCode)
    // Formats with the default locale's currency style but the product's currency. For example,
    // 4.99 in USD under a US locale gives "$4.99".
    val priceWithCurrency =
            NumberFormat.getCurrencyInstance().apply {
                setCurrency(currency)
            }.format(purchase.price)

    // The exchange amount is kept apart from the purchase price and passed to mapOffer as the
    // currency for offer base amounts.
    val stripePrice = CurrencyAmount(exchange.currency, exchange.price)

    // The strikethrough price is formatted the same way as the main price, and is null when
    // details or the amount are missing.
    val originalPriceWithCurrency =
            details?.strikethroughAmount?.let {
                NumberFormat.getCurrencyInstance().apply {
                    setCurrency(currency)
                }.format(it.toFloat().toDouble())
            }

    val productRequirements = requirements?.let { it.toProductRequirements() }
    // The expiration only applies when the recipient requires the lightning deal key
    val lightningDeal = productRequirements?.recipient?.any?.firstOrNull { it.value == KEY_LIGHTNING_DEAL }
    // Only matched products read an expiry, so every other product carries a null
    // lightningDealExpireAt.
    val expireAt = if (lightningDeal != null) {
        userInventory.getExpiration(KEY_LIGHTNING_DEAL)
    } else {
        null
    }

    return PaymentProduct(
            id = productId,
            name = name,
            currency = currency,
            purchaseValue = CurrencyAmount(purchase.currency, purchase.price),
            exchangeValue = stripePrice,
            humanReadableCost = priceWithCurrency,
            active = active,
            categories = categories,
            isDefaultSelected = details?.defaultSelected == true,
            discountText = details?.discountText,
            upsellText = details?.upsellText,
            productImageUrl = details?.fullyQualifiedImageUrl(paymentProductAssetsBaseUrl, imageSize),
            requirements = productRequirements,
            productSku = productSku,
            purchasable = purchasable,
            purchasableUntilMs = purchasableUntilMs,
            storeSku = details?.storeSkuText,
            offer = details?.promotion?.mapOffer(
                assetsBaseUrl = paymentProductAssetsBaseUrl,
                imageSize = imageSize,
                config = config.purchaseConfig.offersConfig,
                exchangeValue = stripePrice
            ),
            placements = details?.placements,
            upsellColor = details?.upsellColor,
            valueAddText = details?.valueAddText,
            strikethroughAmount = originalPriceWithCurrency,
            lightningDealExpireAt = expireAt,
            hasIdleAnimation = details?.hasIdleAnimation ?: false
    )
}

/**
 * The order product is converted through toOrderProduct, and the other fields are copied directly.
 */
fun TmgOrderAuthorizationResponse.toProductAuthorization(): PaymentProductAuthorization {
    return PaymentProductAuthorization(
            orderId = orderId,
            status = status,
            purchaser = purchaser,
            destination = destination,
            paymentProduct = orderProduct.toOrderProduct()
    )
}

/**
 * Builds a streamer subscription. It returns null when the provider's SKU is neither fixed nor
 * ranged. Banner fields are set only on this path.
 */
fun TmgSubscriptionGoogleProduct.toSns(config: EconomyConfig, imageSize: TmgDpiSize): SubscriptionProduct? {
    val sku = provider.toSns() ?: return null

    val baseUrl = config.paymentProductAssetsBaseUrl
    return GoogleSubscriptionProduct(
            productId = id,
            productSku = productSku,
            storeSku = sku,
            type = SubsType.STREAMER,
            name = name,
            discountText = details.discountText,
            upsellText = details.upsellText,
            isDefaultSelected = details.defaultSelected,
            productImageUrl = details.fullyQualifiedImageUrl(baseUrl, imageSize),
            benefits = details.subscriptions?.benefits,
            bannerImageUrl = details.bannerImageUrl,
            bannerLinkToInfo = details.bannerLinkToInfo
    )
}

/**
 * A fixed SKU keeps its value, and a ranged SKU keeps its template and start and end bounds. Any
 * other subtype gives null.
 */
private fun TmgSubscriptionGoogleProvider.toSns(): StoreSku? {
    return when (val sku = this.sku) {
        is TmgSku.TmgSkuFixed -> TmgStoreFixedSku(sku.value)
        is TmgSku.TmgSkuRanged -> TmgStoreRangeSku(sku.template, sku.start, sku.end)
        else -> null
    }
}

/**
 * Yields null when there is no message. The timings default to 0 when the caller gives none.
 */
fun TmgTooltipInfo.toTooltipInfo(
        delayTime: Long = 0,
        coolDownTime: Long = 0,
        tooltipAutoDismiss: Long = 0
): TooltipInfo? {
    return message?.let {
        TooltipInfo(
                message = it,
                showDelayMs = delayTime,
                cooldownMs = coolDownTime,
                autoDismissMs = tooltipAutoDismiss
        )
    }
}

/**
 * Only the four listed types map to strings, and any other throws IllegalArgumentException.
 */
fun PaymentType.toApi(): String {
    return when (this) {
        PaymentType.CREDIT_CARD -> "credit-card"
        PaymentType.IAP -> "iap"
        PaymentType.GOOGLE -> "google"
        PaymentType.PAYPAL -> "paypal"
        else -> throw IllegalArgumentException("Unable to handle type $this")
    }
}

/**
 * Builds a premium subscription from a catalog product. It needs storeSkuText, which always
 * becomes a fixed SKU, and returns null without it. No banner fields are set.
 */
fun TmgProduct.toSns(config: EconomyConfig, imageSize: TmgDpiSize): SubscriptionProduct? {
    val fixedSku = details?.storeSkuText ?: return null

    val baseUrl = config.paymentProductAssetsBaseUrl
    return GoogleSubscriptionProduct(
            productId = productId,
            productSku = productSku,
            storeSku = TmgStoreFixedSku(fixedSku),
            type = SubsType.PREMIUM,
            name = name,
            discountText = details?.discountText,
            upsellText = details?.upsellText,
            isDefaultSelected = details?.defaultSelected == true,
            productImageUrl = details?.fullyQualifiedImageUrl(baseUrl, imageSize),
            benefits = details?.subscriptions?.benefits
    )
}

/**
 * Each receipt field is copied one to one into the sale order request.
 */
fun SnsIapSaleOrderRequest.toApi(): TmgSaleOrderRequest {
    return TmgSaleOrderRequest(
            googleReceiptId = googleReceiptId,
            googleReceipt = googleReceipt,
            appPackageName = appPackageName,
            signature = signature
    )
}

/**
 * The order id, receipt id, receipt and package name come from the nested sale order request. The
 * store SKU and signature come from the recovery request itself.
 */
fun SnsIapSaleOrderRecoveryRequest.toApi(): TmgRecoverOrderRequest {
    return TmgRecoverOrderRequest(
            orderId = saleOrderRequest.tmgOrderId,
            receiptId = saleOrderRequest.googleReceiptId,
            receipt = saleOrderRequest.googleReceipt,
            storeSku = storeSku,
            appPackageName = saleOrderRequest.appPackageName,
            signature = signature
    )
}
