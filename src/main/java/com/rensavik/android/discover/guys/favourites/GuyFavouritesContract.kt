package com.rensavik.android.discover.guys.favourites

import android.content.Intent

interface GuyFavouritesContract {

    /**
     * Interface that describes a Presenter for this MVP view
     */
    interface GuyProfilePresenter {

    }

    /**
     * A null intent or action leaves the screen without a starting tab.
     */
    interface GuyFavouritesView {
        fun getIntent(): Intent?
    }

}
