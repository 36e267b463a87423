/*
 * Adapts the milestone cache use case to a paging data source. The first load passes no cursor,
 * and each later load passes the previous page's nextCursor as its key. The sort order is fixed
 * per instance.
 */
package io.wondrous.sns.data.model.milestone

import io.reactivex.Single
import io.wondrous.sns.data.model.SortOrder
import io.wondrous.sns.paging.PaginationDataSource

class DiamondMilestonesDataSource(
    private val useCase: DiamondMilestonesCacheUseCase,
    private val direction: SortOrder
) : PaginationDataSource<String, Milestone, MilestonesPage>() {

    override fun getInitPageSingle(loadSize: Int): Single<MilestonesPage> {
        return useCase.getDiamondMilestones(loadSize, direction)
    }

    override fun getPageSingle(
        loadSize: Int,
        pageKey: String
    ): Single<MilestonesPage> {
        return useCase.getDiamondMilestones(loadSize, direction, pageKey)
    }

    override fun getNextPageKey(page: MilestonesPage): String? {
        return page.nextCursor
    }

    override fun getPageResult(page: MilestonesPage): List<Milestone> {
        return page.milestones
    }

    class Factory(
        private val useCase: DiamondMilestonesCacheUseCase
    ) : PaginationDataSource.Factory<String, Milestone>() {

        /**
         * This is read only when newInstance runs, so set it before the next source is created;
         * existing sources keep their order.
         */
        var direction = SortOrder.DESCENDING

        override fun newInstance(): PaginationDataSource<String, Milestone, MilestonesPage> {
            return DiamondMilestonesDataSource(useCase, direction)
        }
    }
}
