/*
 * Shows a swipe-refreshable, endlessly scrolling list of stories for the flavour argument and
 * opens a story's web page when it is tapped. afterViews sets the adapter, starts paging through
 * initScrollingObservable and runs it again on each swipe refresh. The paging helper asks
 * onNextPage for each page's request as the list scrolls. Results are appended to the adapter, or
 * replace its contents while a refresh is showing. Failures are logged and offered for retry in a
 * dialog.
 */
package com.rensavik.android.fragments.discover

import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.R
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.models.net.response.Stories
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.AdScreens
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.paging
import java.util.Locale
import javax.support.v8.lang.LongCompat
import kotlin.jvm.JvmField
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById
import retrofit2.Response
import rx.Observable
import rx.android.app.AppObservable
import rx.lang.kotlin.plusAssign

@EFragment(R.layout.fragment_discover_stories_list)
open class DiscoverStoriesListFragment : KotlinHornetFragment(), OnStoryClickListener, AdScreen {
	
	override val screenName: String
		get() = AdScreens.DISCOVER_STORIES

	//View inflation
	@ViewById protected lateinit var list: RecyclerView
	@ViewById(R.id.swipe_refresh_layout) protected lateinit var swipeRefreshLayout: SwipeRefreshLayout

	//Variables
	@FragmentArg @JvmField protected var title: String = "Stories"
	@FragmentArg @JvmField protected var flavour: String = "latest"

	private val refreshHandler = ScrollingObservable.RefreshHandler()
	private val adapter = StoriesAdapter(this)

	@AfterViews fun afterViews() {
		list.adapter = adapter
		initScrollingObservable(list, swipeRefreshLayout)
		swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
			override fun onRefresh() {
				// A refresh turns paging back on after a short page switched it off, then starts a
				// new paging subscription.
				adapter.hasMore = true
				initScrollingObservable(list, swipeRefreshLayout)
			}
		})

		baseActivity.supportActionBar?.title = title
	}

	override fun onStoryClick(story: Stories.Story) {

		// The story id is sent to both analytics services as an unsigned decimal string.
		val b = Bundle(2);
		b.putString("Screen", "Results");
		b.putString("StoryId", LongCompat.toUnsignedString(story.id));
		FirebaseAnalytics.getInstance(context).logEvent("Discover_tapOnStory", b);

		Answers.getInstance().logCustom(CustomEvent("Discover: Tap on Story").putCustomAttribute("Screen", "Results").putCustomAttribute("StoryId", LongCompat.toUnsignedString(story.id)));
		// The view is reported without waiting for the result. Both the result and any error are
		// ignored, and neither delays opening the URL.
		client.trackStoryView(story.id).subscribe({}, {});

		context.openWebUrl(Uri.parse(story.url))
	}

	fun initScrollingObservable(recyclerView: RecyclerView, swipeRefreshLayout: SwipeRefreshLayout) {
		// The spinner is turned on here only for an empty list, because a swipe refresh has
		// already turned it on.
		if (adapter.itemCount == 0) {
			swipeRefreshLayout.setRefreshing(true)
		}

		val perPage = resources.getInteger(R.integer.paging_items_per_page_in_grids)
		val showRetryDialog: (String?) -> Unit = { errorMessage: String? ->
			AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
					.setTitle(R.string.global_error_generic)
					.setMessage(errorMessage)
					.setPositiveButton(R.string.global_retry, { dialog, which -> initScrollingObservable(recyclerView, swipeRefreshLayout) })
					.setNegativeButton(android.R.string.cancel, null)
					.show()
		};

        subscription += AppObservable.bindSupportFragment(this, recyclerView.paging<Response<Stories.Wrapper>>(object : ScrollingObservable.PagingListener<Response<Stories.Wrapper>> {
			override fun onNextPage(offset: Int): Observable<Response<Stories.Wrapper>> {
				// Converts the offset to a page that starts at 1. A partial page counts as a full
				// one only when the offset is more than one item past a boundary. With 20 per
				// page, offset 40 gives page 3, and offset 45 gives 2 + 1 + 1 = 4.
				var page = offset / perPage + 1
				if (offset % perPage > 1) {
					page += 1
				}

				// While a refresh is showing, the first page is always fetched, so the cleared
				// list is rebuilt from the top.
				if (swipeRefreshLayout.isRefreshing) {
					page = 1;
				}

				return client.discoverStories(flavour, page, perPage)
			}

		}, perPage, refreshHandler, adapter.itemCount))
                .subscribe({
					when {
						it.isSuccessful -> {
							if (swipeRefreshLayout.isRefreshing) {
								adapter.clearStories()
							}

							val newStories = it.body().stories
							adapter.addStories(newStories)

							// A short page marks the end. Clearing the fragment's subscriptions
							// stops this paging stream, and hasMore stays false until the next
							// refresh.
							if (newStories.size < perPage) {
								subscription.clear()
								adapter.hasMore = false;
							}
						}
						else -> {
							Crashlytics.log(Log.WARN, "HornetApp", String.format(Locale.US, "%s failed to get data for stories list flavour %s, code %d", javaClass.simpleName, flavour, it.code()))
							showRetryDialog.invoke(String.format(Locale.US, "HTTP Status %d (%s)", it.code(), it.message()))
						}
					}

					// This runs for every response, successful or not, so the spinner is turned
					// off after any reply.
					swipeRefreshLayout.setRefreshing(false)
				}, {
					swipeRefreshLayout.setRefreshing(false)

					showRetryDialog.invoke(it.message)
					Crashlytics.logException(it)
                })
	}

}
