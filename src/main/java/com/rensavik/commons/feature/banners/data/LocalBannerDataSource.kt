package com.rensavik.commons.feature.banners.data

import com.rensavik.commons.base.data.LocalDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher defaults to Dispatchers.IO and is passed unchanged to LocalDataSource.
 */
class LocalBannerDataSource constructor(
  ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalDataSource<CampaignBanner>(ioDispatcher) {

  // Banners are not stored locally, so this is a no-op.
  override fun put(item: CampaignBanner, shouldNotifySync: Boolean) {}
}
