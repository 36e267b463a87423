/*
 * Keeps adapter items in an AsyncListDiffer, which computes diffs on a background executor and
 * applies the resulting changes to the adapter on the main thread. Reads go to the differ's
 * current list, which changes only after a pending diff has been applied, not at the moment of
 * submission. Listeners are wrapped to fit the differ's callback type and remembered so that
 * onDestroy can detach them. The factory owns the executor's creation and hands it over to be shut
 * down in onDestroy.
 */
package com.meetme.util.androidx.recyclerview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AsyncDifferAdapterDelegate<T>(
    private val helper: AsyncListDiffer<T>
) :
    AdapterDelegateAdapter<T> {

  /**
   * Wrappers kept here so onDestroy can remove exactly the instances registered with the differ.
   */
  private val listeners = ArrayList<AsyncListListener<T>>()

  /**
   * Set only by the factory; when the class is constructed directly it stays null and onDestroy
   * skips shutdown.
   */
  private var backgroundExecutor: ExecutorService? = null

  override fun addItems(list: List<T>) {
    // New items go before the existing ones; current [a, b] plus [c] is submitted as [c, a, b].
    helper.submitList(list + helper.currentList)
  }

  /**
   * The listener is wrapped to fit AsyncListDiffer's callback.
   */
  @Suppress("UNCHECKED_CAST")
  override fun addListener(listener: AdapterDelegateAdapter.ListListener<T>) {
    val impl = AsyncListListener(listener)
    listeners.add(impl)
    helper.addListListener(impl)
  }

  override fun getItem(position: Int): T {
    return helper.currentList[position]
  }

  override fun getItemCount(): Int {
    return helper.currentList.size
  }

  override fun getItems(): List<T> {
    return helper.currentList
  }

  override fun onDestroy() {
    listeners.forEach { helper.removeListListener(it) }
    listeners.clear()
    backgroundExecutor?.shutdown()
  }

  override fun removeItem(listener: Runnable?): T {
    // Always removes the first item; an empty list throws IndexOutOfBoundsException here.
    val removedItem = helper.currentList[0]
    // Kotlin's minus drops the first element equal to removedItem, and the differ runs listener
    // once this list is committed.
    helper.submitList(helper.currentList - removedItem, listener)
    return removedItem
  }

  override fun submitList(updatedItems: List<T>?) {
    helper.submitList(updatedItems)
  }

  internal class AsyncListListener<T>(
      private val delegate: AdapterDelegateAdapter.ListListener<T>
  ) :
      AsyncListDiffer.ListListener<T> {

    override fun onCurrentListChanged(
        previousList: MutableList<T>,
        currentList: MutableList<T>
    ) {
      delegate.onCurrentListChanged(previousList, currentList)
    }
  }

  companion object {

    fun <T, VH : RecyclerView.ViewHolder> createFactory(
        diffCallback: DiffUtil.ItemCallback<T>
    ): AdapterDelegateAdapter.Factory<T, VH> {
      return object : AdapterDelegateAdapter.Factory<T, VH> {

        override fun create(adapter: RecyclerView.Adapter<VH>): AdapterDelegateAdapter<T> {
          // Each created delegate gets its own single background thread, released by onDestroy.
          val executor = Executors.newSingleThreadExecutor()
          val config =
              AsyncDifferConfig
                  .Builder(diffCallback)
                  .setBackgroundThreadExecutor(executor)
                  .setMainThreadExecutor { Handler(Looper.getMainLooper()).post(it) }
                  .build()
          val diff  = AsyncListDiffer(
              AdapterListUpdateCallback(adapter),
              config
          )
          return AsyncDifferAdapterDelegate(diff).also { it.backgroundExecutor = executor }
        }
      }
    }
  }
}
