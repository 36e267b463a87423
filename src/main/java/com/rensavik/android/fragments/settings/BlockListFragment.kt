/*
 * Shows the member's blocked users as a paged list and lets them unblock one user or all users
 * after a confirm dialog. Pages come from the API client and are filtered by member id before they
 * reach the adapter, which is cleared on each first-page load. `memberIds` and `loadedPage` are
 * shared between loads: a first-page request resets the ids, and load-more asks for the page after
 * `loadedPage`. Unblock requests show progress, run in the background and update the list on the
 * main thread only while the fragment still passes the validator.
 */
package com.rensavik.android.fragments.settings

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.HornetFragment
import com.rensavik.android.models.net.BlockList
import com.rensavik.android.reactivex.AppObservable
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeWithApiError
import com.rensavik.android.views.GridRecyclerView
import com.rensavik.android.views.GridRecyclerView_

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.concurrent.CancellationException

/**
 * The adapter gets this fragment as its unblock listener, so row taps reach `onUnblockClick`.
 */
open class BlockListFragment : HornetFragment(), GridRecyclerView.RecyclerViewListener, BlockAdapter.OnUnblockClickListener {

    /**
     * Built on first use with the application context; `context!!` throws if the fragment is not
     * attached at that moment.
     */
    internal val adapter by mainThreadLazy { BlockAdapter(context!!.applicationContext, this) }
    /**
     * Member ids already added to the adapter; `filterDuplicateBlocks` fills it, and a page-1
     * request empties it so a refresh can show every member again.
     */
    private val memberIds = HashSet<Long>()
    // Last page number whose response was received.
    private var loadedPage = 0

    /**
     * Needs the fragment's view; each `view!!` lookup here throws if it is absent.
     */
    internal fun afterViews() {
        // `assert` is checked only when assertions are enabled, but the `!!` on the next line
        // throws either way if there is no action bar.
        assert(baseActivity.supportActionBar != null)
        baseActivity.supportActionBar!!.setTitle(getString(R.string.global_blocked_list))
        setHasOptionsMenu(true)
        view!!.findViewById<GridRecyclerView_>(R.id.list)!!.setLayoutManager(LinearLayoutManager(context))
        view!!.findViewById<GridRecyclerView_>(R.id.list)!!.setAdapter(adapter)
        getData(1)
        view!!.findViewById<GridRecyclerView_>(R.id.list)!!.setListener(this)
    }

    /////////////////////////////////////////////////////////////////////////
    // Options Menu
    /////////////////////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_blocks, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_unblock_all) {
            showUnblockAllDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /////////////////////////////////////////////////////////////////////////
    // Unblock Adapter
    /////////////////////////////////////////////////////////////////////////

    override fun onUnblockClick(block: BlockList.Block) {
        showUnblockDialog(block)
    }

    /////////////////////////////////////////////////////////////////////////
    // Get Data
    /////////////////////////////////////////////////////////////////////////

    internal fun getData(page: Int) {
        // Page 1 starts a fresh list, so earlier ids must not filter out its rows.
        if (page == 1) {
            memberIds.clear()
        }
        // The request is tracked in `compositeDisposable`, and both callbacks run on the main
        // thread.
        compositeDisposable.add(client
                .getBlockedUsers(page, perPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableSingleObserver<BlockList>() {
                    override fun onSuccess(blockList: BlockList) {
                        val blocks = blockList.blocks
                        // Set only on success, so a failed page is asked for again: with
                        // `loadedPage` 2 and page 3 failing, the next load-more requests 3 once
                        // more.
                        loadedPage = page
                        // Page 1 replaces the list: the adapter is reattached and cleared, and the
                        // refresh spinner stops. Later pages only hide the load-more progress.
                        if (page == 1) {
                            view!!.findViewById<GridRecyclerView_>(R.id.list)?.setAdapter(adapter)
                            adapter.clear()
                            view!!.findViewById<GridRecyclerView_>(R.id.list)?.setRefreshing(false)
                        } else {
                            view!!.findViewById<GridRecyclerView_>(R.id.list)?.hideMoreProgress()
                        }
                        // With `memberIds` {5} and a page holding members 5 and 7, only 7 is added
                        // and the set becomes {5, 7}.
                        adapter.addAll(blocks.filterDuplicateBlocks(memberIds))
                        // Uses the raw page size, before duplicates are dropped. With `perPage`
                        // 20, a page of 20 keeps load-more on, and a page of 12 turns it off.
                        view!!.findViewById<GridRecyclerView_>(R.id.list)?.setHasMore(blocks.size == perPage)
                    }

                    override fun onError(throwable: Throwable) {
                        // A cancelled request is dropped without logging or touching the view.
                        if (throwable is CancellationException)
                            return
                        Crashlytics.logException(throwable)
                        // The refresh spinner only runs for page 1, so it is stopped only then.
                        // `loadedPage` keeps its old value.
                        if (page == 1) {
                            view!!.findViewById<GridRecyclerView_>(R.id.list)?.setRefreshing(false)
                        }
                        view!!.findViewById<GridRecyclerView_>(R.id.list)?.hideMoreProgress()
                    }
                }))
    }

    /**
     * Read from an integer resource on each access, and used both as the request size and to
     * detect the last page.
     */
    internal val perPage: Int
        get() = resources.getInteger(R.integer.guys_on_grid)

    /////////////////////////////////////////////////////////////////////////
    // Recycler View listeners
    /////////////////////////////////////////////////////////////////////////

    override fun onLoadMore(totalCount: Int) {
        // Next page number, one-based: the page after the last one received.
        getData(loadedPage + 1)

    }

    /**
     * Pull-to-refresh reloads from the first page, which also resets the seen ids.
     */
    override fun onRefresh() {
        getData(1)

    }

    /////////////////////////////////////////////////////////////////////////
    // Show Dialogs
    /////////////////////////////////////////////////////////////////////////
    internal fun showUnblockDialog(block: BlockList.Block) {
        // Yes starts the server removal; cancel closes the dialog and does nothing else.
        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.blocked_members_delete)
                .setMessage(R.string.unblock_user)
                .setPositiveButton(android.R.string.yes) { _, _ -> removeBlockFromServer(block) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    internal fun showUnblockAllDialog() {
        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.blocked_members_delete_all)
                .setMessage(R.string.unblock_all_user)
                .setPositiveButton(android.R.string.yes) { _, _ -> unblockAll() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /////////////////////////////////////////////////////////////////////////
    // Dialog Actions
    /////////////////////////////////////////////////////////////////////////

    private fun removeBlockFromServer(block: BlockList.Block) {
        // `endLoading` later closes this progress, with `true` on success and `false` on error.
        baseActivity.showProgress()
        // `completeInBackground` runs the call off the main thread, and `observeOn` brings the
        // result back for the view updates.
        compositeDisposable.add(client.removeBlock(block.block.memberId)
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithApiError(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // The adapter and activity are touched only if the validator still accepts
                        // this fragment when the result arrives.
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this@BlockListFragment)) {
                            // Removes just this row locally instead of reloading the list.
                            adapter.removeBlock(block)
                            baseActivity.endLoading(true)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this@BlockListFragment)) {
                            baseActivity.endLoading(false)
                        }
                    }

                })
        )
    }

    private fun unblockAll() {
        baseActivity?.apply { showProgress() }
        compositeDisposable.add(client.removeAllBlocks()
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithApiError(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this@BlockListFragment)) {
                            // Empties the list locally after the server has removed every block.
                            adapter.clear()
                            baseActivity?.endLoading(true)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this@BlockListFragment)) {
                            baseActivity?.endLoading(false)
                        }
                    }
                }))
    }

    // Keeps only blocks whose member was not seen yet and remembers the new members
    private fun List<BlockList.Block>.filterDuplicateBlocks(memberIds: MutableSet<Long>): List<BlockList.Block> {
        // Sized to the input, the largest possible result.
        val blocks = ArrayList<BlockList.Block>(size)
        forEach { block ->
            if (!memberIds.contains(block.block.memberId)) {
                memberIds += block.block.memberId
                blocks += block
            }
        }
        return blocks
    }
}
