package com.rensavik.android.ads.providers.yandex

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable bound to a receiver that forwards one string to YandexNativeAdPreviewActivity.log. The
 * method is described by name and JVM signature for reflection. The cast fails on any other
 * receiver type.
 */
internal class YandexNativeAdPreviewActivityConfigureYandex4Loader1(receiver: Any?) : FunctionReferenceImpl(
    /* arity = */
    1, /* receiver = */
    receiver, /* owner = */
    YandexNativeAdPreviewActivity::class.java, /* name = */
    "log", /* signature = */
    "log(Ljava/lang/String;)V", /* flags = */
    0
), (String) -> Any? {

    override fun invoke(p0: String) {
        return (receiver as YandexNativeAdPreviewActivity).log(p0)
    }
}
