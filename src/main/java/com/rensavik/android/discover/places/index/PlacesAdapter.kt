/*
 * Drives the discover places list. It shows an optional search row at the top, then one row per
 * Event or Place, then whatever rows the ProgressIndicatingAdapter base class adds after the
 * items, such as the progress indicator. The screen feeds it through showSearchItem,
 * hideSearchItem, addPlaces, clearPlaces and hasMore, and the item methods edit items first and
 * then send the matching RecyclerView notification so positions stay in step. getItemViewType,
 * onCreateViewHolder and onBindViewHolder map each position to a row kind and hand positions
 * beyond items to the base class. Taps and spinner choices go to Analytics and to the listener,
 * which is held weakly.
 */
package com.rensavik.android.discover.places.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder
import com.rensavik.android.adapter.ProgressIndicatingAdapter
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.eventId
import com.rensavik.android.analytics.index
import com.rensavik.android.analytics.placeId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.models.net.response.Event
import com.rensavik.android.models.net.response.Place
import com.rensavik.android.models.net.response.VespaElement
import com.rensavik.android.utils.TextUtils
import java.lang.ref.WeakReference

/**
 * The listener is read directly only once, for useMetricUnits. Otherwise it is reached through
 * listenerRef.get(), so it can be collected while rows are still bound. Each later use is then
 * skipped, except the spinner selection, which falls back to 0.
 */
class PlacesAdapter(listener: PlacesListListener) :
    ProgressIndicatingAdapter() {

    companion object {
        /**
         * View types for the rows this adapter draws itself; any other view type is passed to the
         * base class in onCreateViewHolder and onBindViewHolder.
         */
        const val PLACE_ITEM_TYPE = 2
        const val SEARCH_ITEM_TYPE = 3
    }

    /**
     * Row models for positions 0 to items.lastIndex, with base-class rows following them. When
     * present, the search row sits at index 0, because showSearchItem only inserts there and
     * setSearchType rebinds position 0.
     */
    internal val items = mutableListOf<PlacesAdapterItem>()

    /**
     * Read once at construction, so a later change to the listener's unit setting is not picked up
     * by this adapter.
     */
    private val useMetricUnits = listener.useMetricUnits

    override val shouldShowProgressIndicatorNow: Boolean
        get() {
            // False only while there are no place rows and more are expected. An empty list with
            // hasMore true gives false, a list with one place row gives true, and an empty list
            // with hasMore false gives true.
            return !(items.none { it is PlacesAdapterItem.PlaceItem } && hasMore)
        }

    override val reachedEnd: Boolean
        get() = !hasMore

    /**
     * Starts true. Setting it to false calls notifyReachedEnd every time, even if it was already
     * false; setting it back to true sends nothing.
     */
    var hasMore: Boolean = true
        set(value) {
            field = value
            if (!value) {
                notifyReachedEnd()
            }
        }

    private val listenerRef = WeakReference(listener)

    /**
     * Tells the listener first, then rebinds row 0 so the spinner re-reads
     * currentPlacesListSelection. Without the search row nothing is redrawn.
     */
    fun setSearchType(id: PlacesListId) {
        listenerRef.get()?.onPlacesListIdSelected(id)
        if (items.contains(PlacesAdapterItem.PlacesSearchItem)) {
            notifyItemChanged(0)
        }
    }

    fun clearPlaces() {
        // Taken before removal so the removed range can be measured as the drop in itemCount,
        // which also covers base-class rows.
        val startSize = itemCount

        // Example: a search row, three places and one base row give startSize 5. Afterwards
        // items.size is 1, so the range starts at position 1 and its length is 5 minus the new
        // itemCount.
        val itemsIterator = items.listIterator()
        val indicesToRemove = mutableListOf<Int>()
        var index = 0
        while (itemsIterator.hasNext()) {
            val item = itemsIterator.next()
            // Only the search row survives, so the list keeps its header and items holds at most
            // that one row afterwards.
            if (item !is PlacesAdapterItem.PlacesSearchItem) {
                itemsIterator.remove()
                indicesToRemove.add(index)
            }
            index++
        }

        // Counted on itemCount before and after, so the trailing progress row is included when it
        // goes with the last place and left out when it stays.
        notifyItemRangeRemoved(items.size, startSize - itemCount)
    }

    fun addPlaces(newPlaces: List<VespaElement>) {
        // Places are appended after the current items, which is before any base-class rows, so
        // inserting at the old items.size keeps trailing rows at the end; an empty newPlaces
        // notifies a zero-length range.
        val newStartIndex = items.size
        items.addAll(newPlaces.map { PlacesAdapterItem.PlaceItem(it) })
        notifyItemRangeInserted(newStartIndex, newPlaces.size)
    }

    fun showSearchItem() {
        // PlacesSearchItem is a single object, so contains checks for that one instance and
        // repeated calls add nothing.
        if (!items.contains(PlacesAdapterItem.PlacesSearchItem)) {
            items.add(0, PlacesAdapterItem.PlacesSearchItem)
            // Inserting at 0 shifts every existing row down by one position.
            notifyItemInserted(0)
        }
    }

    fun hideSearchItem() {

        // Removes every PlacesSearchItem and notifies nothing if none is present. Indices are
        // recorded before removal; with the single row added by showSearchItem, this is one
        // removal at position 0.
        val itemsIterator = items.listIterator()
        val indicesToRemove = mutableListOf<Int>()
        var index = 0
        while (itemsIterator.hasNext()) {
            val item = itemsIterator.next()
            if (item is PlacesAdapterItem.PlacesSearchItem) {
                itemsIterator.remove()
                indicesToRemove.add(index)
            }
            index++
        }

        val removedIndices = indicesToRemove.toList()
        removedIndices.forEach {
            notifyItemRemoved(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the last item belong to the base class, so its view type is used there;
        // for example, with two items, position 2 goes to super.
        return if (position <= items.lastIndex) {
            // As an expression over the sealed PlacesAdapterItem, this when needs no else branch,
            // and a new subclass will not compile until it gets a view type here.
            when (val item = items[position]) {
                is PlacesAdapterItem.PlaceItem -> {
                    PLACE_ITEM_TYPE
                }
                is PlacesAdapterItem.PlacesSearchItem -> SEARCH_ITEM_TYPE
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseProgressIndicatingViewHolder, position: Int) {

        with(holder) {
            // Dispatch uses the holder's itemViewType, fixed when it was created, so the casts
            // below match the holder onCreateViewHolder built for that type.
            when (itemViewType) {
                PLACE_ITEM_TYPE -> {
                    // PLACE_ITEM_TYPE is only returned for PlaceItem positions, so this cast holds
                    // for any position within items.
                    val element = (items[position] as PlacesAdapterItem.PlaceItem).element

                    val context = holder.itemView.context

                    with(holder as PlaceViewHolder) {
                        when (element) {
                            is Event -> {
                                GlideApp.with(context).load(element.photo.url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(placeImageView)

                                placeTitleTextView.text = element.title

                                // Events without their own category title show the generic events
                                // category string.
                                placeCategoryTextView.text =
                                    element.categoryTitle ?: context.resources.getString(
                                        R.string.discover_category_title_for_events
                                    )

                                // Holders are recycled, so every view is set on each bind; a null
                                // or zero distance clears the text instead of leaving the previous
                                // row's value.
                                if (element.location.distance == null || element.location.distance == 0f)
                                    placeDistanceTextView.text = ""
                                else
                                    placeDistanceTextView.text =
                                        TextUtils.getDistance(
                                            element.location.distance,
                                            useMetricUnits,
                                            context.resources,
                                            true
                                        )

                                // Visibility is reset on each bind, because a recycled holder may
                                // come from a Place row, which hides the date view.
                                if (element.hasDateToShow) {
                                    placeDateTimeTextView.visibility = View.VISIBLE
                                } else {
                                    placeDateTimeTextView.visibility = View.GONE
                                }

                                val rating = element.rating

                                // A rating of 0f is treated like no rating and hides the bar; any
                                // other value shows it and sets it.
                                if (rating == null || rating == 0f)
                                    placeRatingView.visibility = View.GONE
                                else {
                                    placeRatingView.visibility = View.VISIBLE
                                    placeRatingView.rating = rating
                                }

                                // This replaces the listener from any earlier bind. The element
                                // and the bind-time position captured here are what the tap
                                // reports, with the position logged as the index.
                                itemView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        Analytics.log(
                                            EventIn.Places.TapOnEvent(
                                                eventId being element.id,
                                                index being position
                                            )
                                        )
                                        listenerRef.get()
                                            ?.onPlaceClick(element)
                                    }

                                })

                            }
                            is Place -> {
                                GlideApp.with(context).load(element.photo.url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(placeImageView)

                                placeTitleTextView.text = element.title

                                // Unlike events, a Place gets no fallback category text, so
                                // categoryTitle is shown as given.
                                placeCategoryTextView.text = element.categoryTitle

                                // Places never show the date view, and hiding it here undoes an
                                // Event's earlier bind on a recycled holder.
                                placeDateTimeTextView.visibility = View.GONE

                                if (element.location.distance == null || element.location.distance == 0f)
                                    placeDistanceTextView.text = ""
                                else
                                    placeDistanceTextView.text =
                                        TextUtils.getDistance(
                                            element.location.distance,
                                            useMetricUnits,
                                            context.resources,
                                            true
                                        )

                                val rating = element.rating

                                if (rating == null || rating == 0f)
                                    placeRatingView.visibility = View.GONE
                                else {
                                    placeRatingView.visibility = View.VISIBLE
                                    placeRatingView.rating = rating
                                }

                                itemView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        Analytics.log(
                                            EventIn.Places.TapOnPlace(
                                                placeId being element.id,
                                                index being position
                                            )
                                        )
                                        listenerRef.get()
                                            ?.onPlaceClick(element)
                                    }

                                })
                            }
                            else -> {
                                // Only Event and Place can be drawn; any other VespaElement in a
                                // PlaceItem stops binding with this exception.
                                throw IllegalStateException("Unsupported VespaElement of class ${element::class.java.simpleName}")
                            }
                        }
                    }
                }
                SEARCH_ITEM_TYPE -> {
                    holder as PlacesSearchViewHolder

                    val context = holder.itemView.context
                    // This order fixes the spinner positions: 0 is events and 1 is places,
                    // matching the when in onItemSelected below. Reordering one without the other
                    // swaps the choices.
                    val searchPlacesByItems = listOf(
                        context.getString(R.string.global_discover_events),
                        context.getString(R.string.global_discover_places)
                    )

                    // A new ArrayAdapter is built on each bind, so the labels come from the
                    // current context's strings.
                    holder.spinner.adapter = ArrayAdapter<String>(
                        context,
                        android.R.layout.simple_spinner_item,
                        android.R.id.text1, searchPlacesByItems
                    ).apply {
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }

                    // Restores the listener's current choice; if the listener has been collected,
                    // position 0, events, is selected.
                    holder.spinner.setSelection(listenerRef.get()?.currentPlacesListSelection ?: 0)

                    holder.spinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // If the listener has been collected, the whole choice is dropped,
                                // including its analytics event.
                                listenerRef.get()?.apply {
                                    // The two-entry adapter above only yields positions 0 and 1;
                                    // any other value throws.
                                    val placesListId = when (position) {
                                        0 -> {
                                            Analytics.log(EventIn.Navigation.TapOnEvents())
                                            PlacesListId.Events
                                        }
                                        1 -> {
                                            Analytics.log(EventIn.Navigation.TapOnPlaces())
                                            PlacesListId.Places
                                        }
                                        else -> throw IllegalArgumentException("Position $position not found among options to search places by")
                                    }
                                    // The listener is told only after the matching analytics event
                                    // is logged.
                                    onPlacesListIdSelected(placesListId)
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) = Unit

                        }
                }
                else -> {
                    // Progress and other base-class rows are bound by ProgressIndicatingAdapter.
                    super.onBindViewHolder(holder, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Base-class rows are counted after the items, which matches the split at items.lastIndex
        // in getItemViewType.
        return items.size + super.getItemCount()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseProgressIndicatingViewHolder {
        return when (viewType) {
            // Rows are inflated with attachToRoot false because the RecyclerView attaches them
            // itself, while parent still supplies the layout params.
            PLACE_ITEM_TYPE -> PlaceViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_discover_place,
                    parent,
                    false
                )
            )
            SEARCH_ITEM_TYPE -> PlacesSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_discover_grid_stories_search,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
