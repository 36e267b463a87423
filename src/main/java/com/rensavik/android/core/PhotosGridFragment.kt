/*
 * Shows a paged grid of photos that loads more pages as the user scrolls and reloads from page 1
 * on swipe-to-refresh. Subclasses supply the page source and the click handler.
 * setupPhotosGridViews installs the grid layout, the adapter and the refresh listener, then starts
 * the scroll subscription. Each emitted scroll position becomes a page number, and getPhotos
 * fetches that page. The SwipeRefreshLayout's isRefreshing flag is shared state. It makes the page
 * 1 and tells the success handler to replace the list rather than append to it.
 */
package com.rensavik.android.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder
import com.rensavik.android.adapter.ProgressIndicatingAdapter
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.OnItemClickListener
import com.rensavik.android.utils.ScrollingObservable
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import retrofit2.HttpException

/**
 * Subclasses provide the source and click listener; setupPhotosGridViews must run first, since it
 * attaches the adapter and starts loading.
 */
abstract class PhotosGridFragment : KotlinHornetFragment() {

    companion object {
        /**
         * The span lookup gives this type and any higher type one cell.
         */
        const val PHOTO_ITEM_TYPE = 2

        /**
         * Photos fill positions 0 until photos.size; the row from ProgressIndicatingAdapter is
         * counted after them through super.getItemCount.
         */
        open class PhotosGridAdapter() : ProgressIndicatingAdapter() {

            var listener: OnItemClickListener<Int>? = null

            private val photos = mutableListOf<PhotoWrapper.Photo>()

            override val reachedEnd: Boolean
                get() = !hasMore

            override val shouldShowProgressIndicatorNow: Boolean
                get() = photos.size >= 1 || !hasMore

            /**
             * Set to false when a page comes back short and back to true on swipe refresh; only
             * the change to false notifies the base adapter.
             */
            var hasMore: Boolean = true
                set(value) {
                    field = value
                    if (!value) {
                        notifyReachedEnd()
                    }
                }

            /**
             * Returns a new array, so callers cannot change the adapter's list.
             */
            fun getPhotos() = photos.toTypedArray()

            fun clearPhotos() {
                // The count is taken before clearing, so notifyCleared gets the number of rows
                // shown before, footer included.
                val previousCount = itemCount
                photos.clear()

                notifyCleared(previousCount)
            }

            fun addPhotos(newPhotos: List<PhotoWrapper.Photo>) {
                val previousCount = itemCount
                photos.addAll(newPhotos)
                notifyItemRangeInserted(previousCount, newPhotos.size)
            }

            override fun getItemCount() = photos.size + super.getItemCount()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProgressIndicatingViewHolder =
                    when (viewType) {
                        PHOTO_ITEM_TYPE -> PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_on_grid, parent, false))
                        else -> super.onCreateViewHolder(parent, viewType)
                    }

            override fun onBindViewHolder(holder: BaseProgressIndicatingViewHolder, position: Int) {
                val type = holder.itemViewType
                when (type) {
                    PHOTO_ITEM_TYPE -> {
                        val photoHolder = holder as PhotoViewHolder
                        // Photo rows come first, so the adapter position indexes photos directly.
                        val item = photos[position]
                        with(holder.itemView) {
                            GlideApp.with(context)
                                    .load(item.thumbnailLarge)
                                    .placeholder(R.drawable.placeholder_user)
                                    .error(R.drawable.placeholder_user)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(photoHolder.photoView)
                        }
                        photoHolder.itemView.setOnClickListener {
                            // adapterPosition is read at click time rather than captured at bind,
                            // so it follows later inserts; NO_POSITION means the row is leaving or
                            // not laid out, and the click is dropped.
                            if (photoHolder.adapterPosition != RecyclerView.NO_POSITION) {
                                listener?.onClick(photoHolder.adapterPosition)
                            }
                        }
                    }
                    else -> super.onBindViewHolder(holder, position)
                }
            }
        }

        class PhotoViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {
            val photoView: ImageView = itemView.findViewById(R.id.photo)
        }
    }

    private val refreshHandler = ScrollingObservable.RefreshHandler()

    protected val adapter = PhotosGridAdapter()

    /**
     * Built on first access; context!! throws if that access happens while the fragment is
     * detached.
     */
    val router: Router by mainThreadLazy {
        object : BaseRouter(context!!) {}
    }

    /**
     * page starts at 1; the returned photos are appended in order, and a list shorter than perPage
     * ends paging.
     */
    abstract fun onCreatePhotosSourceObservable(page: Int, perPage: Int): Single<PhotosList>
    abstract fun onCreateItemClickListener(): OnItemClickListener<Int>

    fun setupPhotosGridViews(recyclerView: RecyclerView, root: SwipeRefreshLayout) {
        val gridSpan = resources.getInteger(R.integer.photo_gallery_grid_span)

        // Photo items take a single cell, every other item type spans the whole row
        val spanSizeCalculator = { position: Int ->
            when {
                // With a span of 3, a photo takes one cell of the row while the footer takes all
                // 3.
                adapter.getItemViewType(position) >= PHOTO_ITEM_TYPE -> 1
                else -> gridSpan
            }
        }

        val layoutManager = GridLayoutManager(context, gridSpan).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = spanSizeCalculator(position)
            }
        }

        recyclerView.layoutManager = layoutManager
        // The decoration gets the same span function, so spacing matches each item's width.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spanSizeCalculator
                , resources.getDimensionPixelSize(R.dimen.grid_item_spacing)))
        recyclerView.adapter = adapter

        initScrollingObservable(recyclerView, root)

        root.setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.hornet_gui_orange, null))
        root.setOnRefreshListener {
            // hasMore is reset before reloading, so paging works again after an earlier short page
            // stopped it.
            adapter.hasMore = true
            refreshHandler.refresh()
        }

        adapter.listener = onCreateItemClickListener()
    }

    fun initScrollingObservable(recyclerView: RecyclerView, root: SwipeRefreshLayout) {
        // An empty grid starts out refreshing, so the first emission loads page 1 and replaces the
        // list.
        if (adapter.itemCount == 0) {
            root.isRefreshing = true
        }

        val perPage = resources.getInteger(R.integer.paging_items_per_page_in_grids)

        with(ScrollingObservable.getScrollObservable(recyclerView, perPage, 0, refreshHandler)
                .distinctUntilChanged { t1: Int, t2: Int ->
                    when {
                        // Equal positions above zero are dropped as duplicates; when both are zero
                        // or below the pair never counts as equal, so repeated start positions
                        // still reach the loader.
                        t1 > 0 || t2 > 0 -> t1 == t2
                        else -> false
                    }
                }) {
            compositeDisposable += subscribeBy(onNext = {
                val currentPosition = it.coerceAtLeast(0)
                val rawPage = (currentPosition / perPage) + 1
                val nextPage = when {
                    // With perPage 20, position 45 gives rawPage 3 and remainder 5, so page 4 is
                    // requested; position 41 has remainder 1 and stays on page 3; position 0 gives
                    // page 1.
                    currentPosition % perPage > 1 -> {
                        rawPage + 1
                    }
                    else -> rawPage
                }
                val page = when {
                    // A refresh always restarts at page 1, whatever the scroll position.
                    root.isRefreshing -> 1
                    else -> nextPage
                }
                getPhotos(recyclerView, root, page, perPage)
            })
        }
    }

    fun getPhotos(recyclerView: RecyclerView, root: SwipeRefreshLayout, page: Int, perPage: Int) {
        val showRetryDialog = { errorText: String? ->
            AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.global_error_generic)
                    .setMessage(errorText)
                    .setPositiveButton(R.string.global_retry) { _, _ ->
                        if (page == 1) {
                            // Retrying the first page turns refreshing back on, so the success
                            // branch clears the old photos before adding.
                            root.isRefreshing = true
                        }
                        getPhotos(recyclerView, root, page, perPage)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }

        compositeDisposable += onCreatePhotosSourceObservable(page, perPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after the success or error consumer has returned, so the
                    // success branch below still sees the refreshing flag set by a refresh.
                    root.isRefreshing = false
                }
                .subscribe({
                    // On a refresh the new first page replaces the list instead of being appended.
                    if (root.isRefreshing) {
                        adapter.clearPhotos()
                    }

                    val photos = it.photos.map { it.photo }

                    adapter.addPhotos(photos)

                    // A short page means the source is exhausted; an exactly full last page leaves
                    // hasMore true, and the following empty page stops paging.
                    if (photos.size < perPage) {
                        adapter.hasMore = false
                    }
                }, {
                    // Non-HTTP errors, and HTTP errors the subclass does not claim, show a dialog
                    // that retries the same page and are logged.
                    if (it !is HttpException || !handleNextPageUnsuccessful(it)) {
                        showRetryDialog(it.message)

                        Crashlytics.logException(it)
                    }
                })
    }

    /**
     * Return true to take over an HTTP failure; the default false keeps the dialog and logging for
     * every error.
     */
    protected open fun handleNextPageUnsuccessful(responseError : HttpException) : Boolean {
        return false
    }
}
