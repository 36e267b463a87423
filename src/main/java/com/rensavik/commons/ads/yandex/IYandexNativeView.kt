/*
 * A common contract for views that can show a Yandex native ad and expose their root view.
 */
package com.rensavik.commons.ads.yandex

import android.view.View
import com.yandex.mobile.ads.nativeads.NativeAd

interface IYandexNativeView {
	
	val view: View?
	
	fun setAd(nativeAd: NativeAd)
}
