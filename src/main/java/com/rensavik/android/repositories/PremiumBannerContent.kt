/*
 * Premium banner feed item with no data beyond its generated id.
 */
package com.rensavik.android.repositories

class PremiumBannerContent : Content(ContentType.PremiumBanner)
