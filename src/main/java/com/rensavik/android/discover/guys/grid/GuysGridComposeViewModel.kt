/*
 * Base view model for a paged member grid. A HornetPager loads pages from the guys repository,
 * keyed by the current memberListType and the content types each subclass supplies. Resuming the
 * screen or calling refreshAll invalidates the pager so its pages reload. Scroll fields and a
 * shared flow let the grid UI restore its position or jump back to the top.
 */
package com.rensavik.android.discover.guys.grid

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.ContentType
import com.rensavik.android.repositories.guys.GuysLocalDataSource
import com.rensavik.commons.base.viewmodel.HornetViewModel
import com.rensavik.commons.core.paging.HornetPager
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class GuysGridComposeViewModel(
    protected val app: Application
) : HornetViewModel(app) {

    /**
     * API Client
     */
    val client = HornetApiClientImpl.getInstance(app)
    val guysRepository = client.guysRepository

    /**
     * For Scroll Restoration in GridItems
     */
    var topItemIndex = 0
    var topItemOffset = 0


    /**
     * Emits to request a reset of the grid scroll position.
     */
    private val _scrollToTopFlow = MutableSharedFlow<Unit>()
    val scrollToTopFlow: Flow<Unit> = _scrollToTopFlow.asSharedFlow()
    fun scrollToTop() {
        // The flow has no replay or buffer, so an emit made while no grid is collecting reaches
        // nobody.
        viewModelScope.launch {
            _scrollToTopFlow.emit(Unit)
        }
    }

    /**
     * Grid paging constants
     */
    val rowsPerPage = 12
    /**
     * Both values go into every page request: rowsPerPage as the pager's perPage, and spanSize as
     * a separate repository argument.
     */
    val spanSize = 3

    var memberListType : MemberListType = GuysMemberList.Nearby
    /**
     * Seeded once from memberListType; later changes to memberListType do not update this state,
     * so the two must be set together.
     */
    val memberListTypeState : MutableState<MemberListType> = mutableStateOf(memberListType)

    abstract fun changeListSource(
        type: MemberListType = memberListType,
        force: Boolean = false
    )

    /**
     * Paging
     */
    val memberPageSource = HornetPager(
        perPage = rowsPerPage,
        getPage = { pageIndex: Int?, pageSize: Int ->
            guysRepository.getMembersContentPage(
                memberListType,
                pageIndex,
                pageSize,
                spanSize,
                contentTypes.toTypedArray()
            )
        }
    )

    /**
     * Read inside getPage each time a page is fetched, not when this class is constructed.
     */
    abstract val contentTypes: ArrayList<ContentType>

    abstract fun gridItemClicked(result: MemberList.MemberSearchResult?, position: Int, spanIndex: Int)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Invalidating on every resume makes a returning screen fetch its pages again.
        memberPageSource.invalidate()
    }

    fun refreshAll() {
        // Each cached list is replaced under its type's path by an empty MembersList of the same
        // type before the pager reloads.
        guysRepository.localDataSource.apply {
            membersLists.values.forEach {
                val listType = it.listType
                membersLists[listType.path] = GuysLocalDataSource.MembersList(listType)
            }
        }

        memberPageSource.invalidate()
    }
}
