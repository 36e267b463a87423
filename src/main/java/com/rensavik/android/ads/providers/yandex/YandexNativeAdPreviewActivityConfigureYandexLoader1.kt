package com.rensavik.android.ads.providers.yandex

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference object whose invoke casts its receiver to YandexNativeAdPreviewActivity and
 * passes the string to log.
 */
internal class YandexNativeAdPreviewActivityConfigureYandexLoader1(receiver: Any?) : FunctionReferenceImpl(
    1, receiver,
    YandexNativeAdPreviewActivity::class.java, "log",
    "log(Ljava/lang/String;)V", 0
), (String) -> Any? {

    override fun invoke(p0: String) {
        return (receiver as YandexNativeAdPreviewActivity).log(p0)
    }
}
