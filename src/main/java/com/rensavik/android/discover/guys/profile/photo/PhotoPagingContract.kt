/*
 * Declares the photo pager's roles: the view must support cancelAndFinish, and the presenter has
 * no members.
 */
package com.rensavik.android.discover.guys.profile.photo

interface PhotoPagingContract {

  interface PhotoPagingView {
    fun cancelAndFinish()
  }

  interface PhotoPagingPresenter
}
