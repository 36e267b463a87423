package com.meetme.util.android.recyclerview.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose items are fragments, created by [createFragment] and shown in the
 * frame of each [RecyclerFragmentViewHolder]. Fragments of items that leave the list are removed;
 * their state is kept, so an item that comes back starts where it was.
 */
abstract class RecyclerFragmentAdapter(parent: Fragment) : RecyclerView.Adapter<RecyclerFragmentViewHolder>() {

    private val fragmentManager: FragmentManager = parent.childFragmentManager

    /** Fragments by item id. */
    @JvmField
    val mFragments = LongSparseArray<Fragment>()

    /** State of fragments that were removed, by item id. */
    private val savedStates = LongSparseArray<Fragment.SavedState>()

    /** Container view id by item id. */
    @JvmField
    val mItemIdToViewHolder = LongSparseArray<Int>()

    protected abstract fun createFragment(position: Int): Fragment

    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount

    fun onCreateViewHolder(parent: ViewGroup): RecyclerFragmentViewHolder = RecyclerFragmentViewHolder.create(parent)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerFragmentViewHolder =
        onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerFragmentViewHolder, position: Int) {
        val itemId = getItemId(position)
        val containerId = holder.container.id
        val boundItemId = itemForViewHolder(containerId)
        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId)
            mItemIdToViewHolder.remove(boundItemId)
        }
        mItemIdToViewHolder.put(itemId, containerId)
        ensureFragment(position)
        if (holder.container.isAttachedToWindow) {
            placeFragmentInViewHolder(holder)
        }
        gcFragments()
    }

    override fun onViewAttachedToWindow(holder: RecyclerFragmentViewHolder) {
        placeFragmentInViewHolder(holder)
        gcFragments()
    }

    override fun onViewRecycled(holder: RecyclerFragmentViewHolder) {
        val boundItemId = itemForViewHolder(holder.container.id) ?: return
        removeFragment(boundItemId)
        mItemIdToViewHolder.remove(boundItemId)
    }

    override fun onFailedToRecycleView(holder: RecyclerFragmentViewHolder): Boolean = true

    /** The item whose fragment is shown in the container with this view id, or null. */
    fun itemForViewHolder(viewHolderId: Int): Long? {
        for (i in 0 until mItemIdToViewHolder.size()) {
            if (mItemIdToViewHolder.valueAt(i) == viewHolderId) return mItemIdToViewHolder.keyAt(i)
        }
        return null
    }

    private fun ensureFragment(position: Int) {
        val itemId = getItemId(position)
        if (mFragments.get(itemId) == null) {
            val fragment = createFragment(position)
            fragment.setInitialSavedState(savedStates.get(itemId))
            savedStates.remove(itemId)
            mFragments.put(itemId, fragment)
        }
    }

    /** Adds the holder's fragment to the fragment manager, or moves its view into the holder. */
    protected fun placeFragmentInViewHolder(holder: RecyclerFragmentViewHolder) {
        val itemId = holder.itemId.takeIf { it != RecyclerView.NO_ID } ?: itemForViewHolder(holder.container.id) ?: return
        val fragment = mFragments.get(itemId) ?: return
        val container = holder.container
        val view = fragment.view
        when {
            !fragment.isAdded -> {
                if (fragmentManager.isStateSaved) return
                fragmentManager.beginTransaction()
                    .add(container.id, fragment, "f$itemId")
                    .commitNowAllowingStateLoss()
            }
            view != null && view.parent !== container -> addViewToContainer(view, container)
        }
    }

    /** Puts the fragment's view into the container, out of any other parent. */
    protected open fun addViewToContainer(v: View, container: FrameLayout) {
        (v.parent as? ViewGroup)?.removeView(v)
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        container.addView(v)
    }

    /** Removes the fragment of [itemId], keeping its state while the item is still in the list. */
    fun removeFragment(itemId: Long) {
        val fragment = mFragments.get(itemId) ?: return
        mFragments.remove(itemId)
        if (!fragment.isAdded) return
        if (containsItem(itemId) && !fragmentManager.isStateSaved) {
            fragmentManager.saveFragmentInstanceState(fragment)?.let { savedStates.put(itemId, it) }
        } else if (!containsItem(itemId)) {
            savedStates.remove(itemId)
        }
        if (!fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    /** Drops fragments of items that are no longer in the list or no longer bound to a holder. */
    protected fun gcFragments() {
        val unused = ArrayList<Long>()
        for (i in 0 until mFragments.size()) {
            val itemId = mFragments.keyAt(i)
            if (!containsItem(itemId) || mItemIdToViewHolder.get(itemId) == null) {
                unused.add(itemId)
            }
        }
        unused.forEach { removeFragment(it) }
    }

    /** The state of the removed fragments, to hand back to [restoreState]. */
    fun saveState(): Parcelable = Bundle().apply {
        for (i in 0 until savedStates.size()) {
            putParcelable(KEY_PREFIX_STATE + savedStates.keyAt(i), savedStates.valueAt(i))
        }
    }

    fun restoreState(savedState: Parcelable) {
        val bundle = savedState as? Bundle ?: return
        bundle.classLoader = javaClass.classLoader
        for (key in bundle.keySet()) {
            if (!key.startsWith(KEY_PREFIX_STATE)) continue
            val itemId = key.removePrefix(KEY_PREFIX_STATE).toLongOrNull() ?: continue
            @Suppress("DEPRECATION")
            val state = bundle.getParcelable<Fragment.SavedState>(key) ?: continue
            if (containsItem(itemId)) savedStates.put(itemId, state)
        }
    }

    private companion object {
        const val KEY_PREFIX_STATE = "s#"
    }
}
