package io.wondrous.sns.photo

import android.content.Context
import androidx.navigation.NavController

interface SnsPhotoNavigator {
    /**
     * Takes no arguments, so no PhotoParams pass through this call.
     */
    fun navigateToPhoto()

    /**
     * Opens the photo [params] names (by image id or by position in the user's photos), on
     * [navController]'s graph.
     */
    fun navigateToPhoto(context: Context, navController: NavController, params: PhotoParams)
}
