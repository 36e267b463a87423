/*
 * Hosts a timeline fragment for the dynamic feed named by the feedPath intent extra. At start the
 * title is read from DynamicFeedCache. When configure later receives a non-empty title, that title
 * replaces the current one and is cached under the same path, so reopening the feed shows its last
 * known title at once. When another dynamic feed is opened, the router replaces this activity
 * instead of stacking a new one.
 */
package com.rensavik.android.features.dynamic_feed

import android.view.View
import androidx.appcompat.widget.Toolbar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra

class DynamicFeedActivity : BaseActivity(), RouterProvider, DynamicFeedView {
    // Views of the layout, looked up on each use.
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)


  val feedPath by activityStringExtra("")

  override val router: Router by mainThreadLazy {
    object : BaseRouter(this) {
      override fun openDynamicFeed(feedPath: String) {
        // Acts only while this activity is still valid; it finishes itself first and then starts a
        // fresh instance for the new path.
        if (this@DynamicFeedActivity.isValid()) {
          finish()
          startActivity(buildIntent(context, feedPath))
        }
      }
    }
  }

  /**
   * Reads the cache on every access; an unknown path yields an empty string.
   */
  private val cachedTitle: String
    get() {
      return DynamicFeedCache(this).get(feedPath)
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_dynamic_feed)
    configureTitle()
    configureFragment(savedInstanceState)
    toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
  }

  private fun configureTitle() {
    configureActionBarWithBackArrow()
    if (cachedTitle.isNotEmpty()) {
      title = cachedTitle
    }
  }

  private fun configureFragment(savedInstanceState: Bundle?) {
    // Runs only on first creation; after recreation the fragment manager restores the existing
    // fragment, and adding another would duplicate it.
    if (savedInstanceState == null) {
      val fragment = TimelineFeedFragment.buildWith(FeedId.Dynamic(feedPath), null)
      val transaction = supportFragmentManager.beginTransaction()
      transaction.add(R.id.container, fragment)
      transaction.setTransition(FragmentTransaction.TRANSIT_NONE).commit()
    }
  }

  /**
   * Null or empty titles are ignored, so the cached or default title stays in place.
   */
  override fun configure(title: String?) {
    if (!title.isNullOrEmpty()) {
      this.title = title
      DynamicFeedCache(this).put(feedPath, title)
    }
  }

  companion object {
    fun buildIntent(context: Context, feedPath: String): Intent {
      val intent = Intent(context, DynamicFeedActivity::class.java)
      intent.putExtra(DynamicFeedActivity::feedPath, feedPath)
      return intent
    }
  }
}
