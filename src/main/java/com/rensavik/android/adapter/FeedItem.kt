package com.rensavik.android.adapter

import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.user_video.UserVideoCarouselPresenter

/**
 * Covariant in T, so an item typed for a narrower payload fits a list of a wider one. Only Custom
 * actually holds a T; the other kinds ignore it.
 */
sealed class FeedItem<out T> {
  /** Custom item carrying an arbitrary value */
  class Custom<T>(val value: T) : FeedItem<T>()

  /** For video carousel*/
  class UserVideoCarouselItem<T>(val presenter : UserVideoCarouselPresenter) : FeedItem<T>()

  /** For show mrec banner*/
  class MRecAdItem<T>(val mRec : MRecAd) : FeedItem<T>()

  class ActivityItem<T>(val activity: Activities.Activity) : FeedItem<T>()

  class CTACustomItem<T>(val activity: Activities.Activity) : FeedItem<T>()


  class OnboardingItem<T>(val objectives: OnboardingObjectives) : FeedItem<T>()

  /**
   * The ad kinds share the FeedAdItem contract, so the adapter reads the ad the same way for each.
   */
  class CommonAd<T>(override val ad: NativeAd): FeedItem<T>(), TimelineFeedAdapter.FeedAdItem

  class ContentAd<T>(override val ad: NativeAd): FeedItem<T>(), TimelineFeedAdapter.FeedAdItem

  class InstallAd<T>(override val ad: NativeAd): FeedItem<T>(), TimelineFeedAdapter.FeedAdItem

  /** Marks the end of the feed */
  class End<T>: FeedItem<T>()

  /**
   * Declares the type offset to use for custom items
   */
  interface CustomTypeOffset {
    val typeOffset: Int
  }
}
