package com.selvetor.rx;

import io.reactivex.ObservableEmitter;

public abstract class RecyclerPaginationHelper {

    /**
     * Set by the scroll listener while a page loads, so loads do not overlap.
     */
    public boolean mPaginating;

    /**
     * @return True if paginating is still in progress.
     */
    public abstract boolean onPaginate(ObservableEmitter emitter);
}
