/*
 * Shows private galleries as a three-column paged grid below a top app bar that has a back button
 * and an overflow menu. PrivateGalleriesComposable collects the view model's paging flow and
 * builds one tile per loaded item with PrivateGalleriesItemComposable. When a refresh or append
 * fails, it adds a full-width error row. Each tile shows the gallery's first private photo in an
 * ImageView loaded by Coil, with an unlock badge and the profile name drawn on top. The menu
 * choices do not navigate; they only write a ViewState value into model.state, so the reaction is
 * left to whatever observes that state.
 */
package com.rensavik.android.features.manage_private_access.galleries

import android.widget.ImageView
import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.commons.extensions.microAvatarSize
import com.rensavik.android.features.manage_private_access.models.PrivateGalleriesResponseWrapper
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun PrivateGalleriesComposable(
    modifier: Modifier = Modifier,
    model: ManagePrivateGalleriesViewModel
) {
    // The returned items recompose this function as pages arrive, so itemCount grows after each
    // completed append.
    val lazyPagingItems = model.pagingDataFlow.collectAsLazyPagingItems()
    // LocalActivity can be null when the content is not hosted in an activity; the safe call then
    // makes back do nothing.
    val activity = LocalActivity.current
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar is drawn in every state, including when no items are loaded.
        PrivateGalleriesToolBar(
            onBack = { activity?.finish() },
            onPrivateAccessList = {
                model.state.value = ManagePrivateGalleriesViewModel.ViewState.PrivateAccessListClicked
            },
            onRevokeAll = {
                model.state.value = ManagePrivateGalleriesViewModel.ViewState.RevokeAllAccessClicked
            }
        )
        // With zero items the grid is not composed at all, so the loading and error rows below
        // only appear once at least one item exists; a first-load failure leaves only the toolbar
        // on screen.
        if (lazyPagingItems.itemCount > 0) {
            // The caller's modifier is applied again here, so anything passed in affects both the
            // column and the grid.
            LazyVerticalGrid(
                modifier = modifier.fillMaxSize(),
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Indexing lazyPagingItems tells paging which position is being shown so it can
                // fetch further pages; a null entry draws no tile and leaves its cell empty.
                items(lazyPagingItems.itemCount) { index ->
                    lazyPagingItems[index]?.let {
                        PrivateGalleriesItemComposable(
                            wrapper = it,
                            model = model
                        )
                    }
                }

                // The when takes only the first matching branch, in order refresh loading, refresh
                // error, append error. An append error is therefore hidden while refresh is also
                // failing. Each branch adds one row spanning all three columns.
                lazyPagingItems.apply {
                    when {
                        loadState.refresh is LoadState.Loading -> {
                            // This row has empty content, so it takes a full-width slot but draws
                            // nothing.
                            item(
                                span = {
                                    GridItemSpan(maxLineSpan)
                                },
                            ) {
                            }
                        }

                        loadState.refresh is LoadState.Error -> {
                            val error = lazyPagingItems.loadState.refresh as LoadState.Error
                            item(
                                span = {
                                    GridItemSpan(maxLineSpan)
                                },
                            ) {
                                // If the throwable has no message, string interpolation prints
                                // "Error: null".
                                Text(text = "Error: ${error.error.message}")
                            }

                        }

                        loadState.append is LoadState.Error -> {
                            val error = lazyPagingItems.loadState.append as LoadState.Error
                            item(
                                span = {
                                    GridItemSpan(maxLineSpan)
                                },
                            ) {
                                Text(
                                    text = "Error: ${error.error.message}",
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one square tile for a gallery, or nothing when the gallery has no private photos, which
 * leaves a blank grid cell.
 */
@Composable
fun PrivateGalleriesItemComposable(
    modifier: Modifier = Modifier,
    wrapper: PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper,
    model: ManagePrivateGalleriesViewModel = viewModel()
) {
    // The tile side is one third of the screen width, for example 360dp gives 120dp squares. It is
    // based on the whole screen rather than the grid's measured width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val size = screenWidthDp.dp / 3

    if (wrapper.privateGallery.privatePhotos.isNotEmpty()) {
        // Only the first photo represents the gallery.
        val privatePhotoWrapper = wrapper.privateGallery.privatePhotos[0]
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // A null profile id makes the image show the fallback drawable instead of the photo
            // URL.
            PrivateGalleriesItemImageComposable(
                modifier = Modifier
                    .width(size)
                    .height(size),
                squareUrl = privatePhotoWrapper.privatePhoto.squareUrl,
                noProfileId = wrapper.privateGallery.profile.id == null
            )
            // The badge is pinned 8dp in from the top-left corner of the photo.
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 8.dp),
                painter = painterResource(id = R.drawable.ic_private_galleries_unlock),
                contentDescription = ""
            )
            // The black blurred shadow offset by 4,4 keeps the white name readable over light
            // photos.
            val textStyle = TextStyle(
                color = Color.White,
                shadow = Shadow(
                    color = Color.Black,
                    offset = Offset(4f, 4f),
                    blurRadius = 8f
                )
            )
            // A null or empty display name falls back to the fixed placeholder label.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, bottom = 8.dp),
                text = when (wrapper.privateGallery.profile.displayName.isNullOrEmpty()) {
                    true -> "The Example User"
                    false -> wrapper.privateGallery.profile.displayName ?: "The Example User"
                },
                style = textStyle
            )
        }
    }
}

/**
 * Wraps a classic ImageView so Coil's ImageView loader can fill it, framed by a 1dp white border.
 */
@Composable
fun PrivateGalleriesItemImageComposable(
    modifier: Modifier = Modifier,
    squareUrl: String?,
    noProfileId: Boolean,
    @DrawableRes errorRes: Int = R.drawable.ic_v8_avatar
) {
    // The context is read during composition because the update lambda needs it for
    // microAvatarSize.
    val context = LocalContext.current
    // factory creates the ImageView once per view instance. update runs after creation and again
    // on later recompositions, reloading the image when squareUrl or noProfileId change.
    AndroidView(
        modifier = modifier
            .border(width = 1.dp, color = Color.White),
        factory = {
            ImageView(it).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        },
        update = {
            if (noProfileId) {
                // The fallback avatar is cropped to a circle inside the square, bordered frame.
                it.load(errorRes) {
                    transformations(CircleCropTransformation())
                }
            } else {
                it.load(squareUrl) {
                    // The image is decoded at the micro avatar size rather than the tile size, and
                    // Scale.FILL makes it cover that requested size.
                    size(context.microAvatarSize)
                    scale(Scale.FILL)
                    // Both the memory and disk cache entries are keyed by the URL string itself.
                    memoryCacheKey(squareUrl)
                    diskCacheKey(squareUrl)
                }
            }
        }
    )
}

/**
 * The opt-in is required because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivateGalleriesToolBar(
    onBack: () -> Unit,
    onPrivateAccessList: () -> Unit,
    onRevokeAll: () -> Unit
) {
    // remember keeps the open flag across recompositions, but not across configuration changes,
    // because it is not rememberSaveable.
    val isMoreMenuVisible = remember {
        mutableStateOf(false)
    }
    TopAppBar(
        modifier = Modifier.shadow(elevation = 4.dp),
        title = {
            Text(
                text = "Private Galleries",
                style = TextStyle(
                    color = Color.White,
                    shadow = Shadow(
                        color = Color.Black,
                        offset = Offset(2f, 4f),
                        blurRadius = 4f
                    )
                )
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalPalette.current.background01
        ),
        navigationIcon = {
            TopRoundedButton(
                painter = painterResource(id = R.drawable.ic_back_circle),
                onClick = onBack
            )
        },
        actions = {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The icon toggles the flag, so tapping it while the menu is open closes the menu.
                IconButton(onClick = { isMoreMenuVisible.value = !isMoreMenuVisible.value }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lovense_plus_menu_icon),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
                // Placing the menu in the same Box anchors it to the icon. Tapping outside the
                // menu clears the flag.
                DropdownMenu(expanded = isMoreMenuVisible.value, onDismissRequest = {
                    isMoreMenuVisible.value = false
                }) {
                    // Each item closes the menu before calling its callback, so the menu is
                    // already hidden whatever the callback does.
                    DropdownMenuItem(text = { Text(text = "Private Access List") }, onClick = {
                        isMoreMenuVisible.value = false
                        onPrivateAccessList.invoke()
                    })
                    DropdownMenuItem(
                        modifier = Modifier.bounceClick {

                        },
                        text = { Text(text = "Revoke All Access") },
                        onClick = {
                            isMoreMenuVisible.value = false
                            onRevokeAll.invoke()
                        })
                }
            }
        }
    )
}
