/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.rensavik.commons.feature.banners.ui

class BannerCampaignBanner
