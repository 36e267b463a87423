/*
 * Fetches a ten-item gallery page; null without client or service.
 */
package com.rensavik.android.features.manage_private_access

import retrofit2.Response

suspend fun ManagePrivateGalleriesInteractor.getGalleries(page: Int): Response<*>? =
    client?.service?.getPrivateGalleries(page, 10)
