/*
 * Declares the post-back call and gives implementers a default Gson from SimpleDi.
 */
package com.rensavik.android.net

import com.google.gson.Gson
import com.rensavik.android.commons.di.SimpleDi

import io.reactivex.Completable

interface ApiServiceInterface {
    fun getGson(): Gson = SimpleDi.gson

    fun postAdHocCampaignPostBack(params: Map<String, Any>?): Completable
}
