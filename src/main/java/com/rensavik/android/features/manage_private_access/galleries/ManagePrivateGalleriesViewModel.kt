/*
 * Backs the private galleries screen by exposing the paged gallery list as cached flows and
 * starting the revoke-all request. revokeAllAccess sets the progress state and hands the outcome
 * to RevokeAllAccessObserver, which writes back into state. state holds whichever ViewState was
 * set last and starts at null.
 */
package com.rensavik.android.features.manage_private_access.galleries

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.manage_private_access.models.MicroMember
import com.rensavik.android.features.manage_private_access.models.PrivateGalleriesResponseWrapper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class ManagePrivateGalleriesViewModel @Inject
constructor(app: Application) : AViewModel(app) {
    // Each time paging needs a new source, the factory creates a
    // ManagePrivateGalleriesPagingSource with its default perPage of 10, and PagingConfig sets
    // pageSize 20. cachedIn keeps loaded pages in viewModelScope so collectors share them while
    // the view model lives.
    val pager: Flow<PagingData<PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>> = Pager(config = PagingConfig(pageSize = 20), pagingSourceFactory = { ManagePrivateGalleriesPagingSource() }).flow.cachedIn(scope = viewModelScope)
    // Built on pager, so it serves the same pages, cached once more in the same scope.
    val pagingDataFlow: Flow<PagingData<PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>> = pager.cachedIn(scope = viewModelScope)
    // Because it is written through value, every write has to happen on the main thread.
    val state: MutableLiveData<ViewState?> = MutableLiveData<ViewState?>(null)

    /**
     * Takes back every access given to the own private gallery. The progress shows until
     * RevokeAllAccessObserver hides it and reports the outcome on the main thread; with no client
     * nothing is sent.
     */
    fun revokeAllAccess() {
        // The return comes before the progress state is set, so the indicator never shows for a
        // request that does not start.
        val revokeAll = SimpleDi.client()?.revokeAllPhotoPermissions() ?: return
        state.value = ViewState.ProgressIndicator(true)
        // Completable.fromPublisher drops any items and keeps only completion or error. observeOn
        // moves the observer's callbacks to the main thread, where setting state.value is allowed.
        disposable.add(
            Completable.fromPublisher(revokeAll.toFlowable<Unit>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RevokeAllAccessObserver(this))
        )
    }
    @StabilityInferred(parameters = 1)
    public sealed class ViewState {
        @StabilityInferred(parameters = 1)
        public class ProgressIndicator public constructor(isShowing: Boolean) : ViewState() {
            public val isShowing: Boolean

            public override operator fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProgressIndicator) return false
                if (this.isShowing != other.isShowing) return false
                return true
            }

            public override fun hashCode(): Int {
                var result = isShowing.hashCode()
                return result
            }

            public override fun toString(): String {
                var result = "ProgressIndicator(isShowing=${isShowing})"
                return result
            }

            init {
                this.isShowing = isShowing
            }
        }
        /**
         * A single shared instance whose hashCode returns a fixed constant.
         */
        public object RevokeAllAccessClicked : ViewState() {
            public override operator fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RevokeAllAccessClicked) return false
                return true
            }

            public override fun hashCode(): Int {
                var result = -1138488229
                return result
            }

            public override fun toString(): String {
                var result = "RevokeAllAccessClicked"
                return result
            }
        }
        public object PrivateAccessListClicked : ViewState() {
            public override operator fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PrivateAccessListClicked) return false
                return true
            }

            public override fun hashCode(): Int {
                var result = -876745387
                return result
            }

            public override fun toString(): String {
                var result = "PrivateAccessListClicked"
                return result
            }
        }
        @StabilityInferred(parameters = 0)
        public class MemberClicked public constructor(member: MicroMember) : ViewState() {
            public val member: MicroMember = member
        }
    }
}
