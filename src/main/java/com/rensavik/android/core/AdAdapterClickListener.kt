/*
 * Ad row callbacks; onItemClick does nothing by default.
 */
package com.rensavik.android.core

import com.rensavik.android.ads.NativeAd

interface AdAdapterClickListener<T>  {

    fun onRemoveAds(item: T)
    fun onItemClick(item: T){}
    fun onAdShown(provider: NativeAd)
}
