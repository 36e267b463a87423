/*
 * Renders a full-screen private photo gallery: a top bar with the member's avatar and name, and
 * below it a three-column grid of photos. Both parts read the view model's privateGalleryState.
 * When that state has no member, the bar keeps its back button but shows no title. When the photo
 * list is null or empty, nothing is drawn under the bar. Back closes the hosting Activity, and the
 * dots button calls the view model's fetchMemberPhotos.
 */
package com.rensavik.android.features.manage_private_access.gallery

import android.app.Activity

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil3.compose.AsyncImage

import com.rensavik.android.R
import com.rensavik.android.features.manage_private_access.models.PrivatePhotoWrapper
import com.rensavik.android.features.v8.AvatarChatComposable
import com.rensavik.android.features.v8.AvatarViewModel
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun PrivateGalleryComposable(
    modifier: Modifier = Modifier,
    model: ManagePrivateGalleryViewModel = viewModel(),
) {

    // The safe cast yields null when the context is not an Activity, and in that case the back
    // button does nothing.
    val context = LocalContext.current as? Activity

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
    ) {

        // Bar data stays null until the state holds a member. A null member id becomes profile id
        // 0L, and the member counts as verified whenever verifiedAt is set.
        PrivateGalleryToolBar(
            data = model.privateGalleryState.value?.microMember?.let { member ->

                AvatarViewModel.AvatarData(
                    profileId = member.id ?: 0L,
                    image = member.thumbnail,
                    isIdentityVerified = member.verifiedAt != null,
                ).apply {
                    // Null or "" falls back to "The App User". A whitespace-only name such as " "
                    // is not empty, so it is kept as is.
                    displayName = member.displayName.takeUnless { it.isNullOrEmpty() } ?: "The App User"
                }
            },
            onClickBack = { context?.finish() },
            onClickMore = {
                model.fetchMemberPhotos()
            }
        )

        // The grid is composed only for a non-null, non-empty list, so an empty gallery shows only
        // the bar.
        model.privateGalleryState.value?.privatePhotos?.let { privatePhotos ->


            if (privatePhotos.isNotEmpty()) {
                // Lazy grid keys must be unique, so no two photos may share a thumbnailUrl. A
                // photo without a URL is keyed by its id instead. For example, two photos both
                // with a null URL and ids 5 and 6 get keys 5 and 6.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalArrangement = Arrangement.Center,
                    contentPadding = PaddingValues(0.dp),
                    content = {

                        items(
                            items = privatePhotos,
                            key = { it.privatePhoto.thumbnailUrl ?: it.privatePhoto.id }
                        ) { privatePhoto ->
                            PrivateGalleryItem(
                                privatePhoto = privatePhoto.privatePhoto,
                            )
                        }
                    },
                )
            }

        }

    }

}

/**
 * Shows one grid cell by loading squareUrl asynchronously with Coil. The grid keys on thumbnailUrl
 * instead, so the key and the displayed image come from different fields.
 */
@Composable
fun PrivateGalleryItem(
    modifier: Modifier = Modifier,
    privatePhoto: PrivatePhotoWrapper.PrivatePhoto,
) {


    // The 2 dp white border on every cell forms the visible gutter between neighbouring photos, in
    // addition to the grid's 2 dp vertical spacing.
    AsyncImage(
        model = privatePhoto.squareUrl,
        contentDescription = "",
        modifier = modifier
            .fillMaxSize()
            .border(
                width = 2.dp,
                color = Color.White
            ),
    )


}

/**
 * A stateless bar whose title content exists only when data is non-null. The back and more actions
 * are passed in by the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivateGalleryToolBar(
    data: AvatarViewModel.AvatarData?,
    onClickBack: () -> Unit,
    onClickMore: () -> Unit,
) {
    TopAppBar(
        modifier = Modifier
            .shadow(4.dp),
        title = {


            data?.let {

                // The centered row places the avatar, the name and the more button side by side,
                // and the name is padded 16 dp from the avatar.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {


                    AvatarChatComposable(
                        modifier = Modifier,
                        data = it,
                    )


                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp),
                        text = it.displayName,
                        style = MaterialTheme.typography.titleLarge,
                        color = LocalPalette.current.text01
                    )

                    // The more button sits inside the title, so it disappears together with the
                    // avatar while data is null.
                    IconButton(
                        onClick = { onClickMore() }
                    ) {

                        Icon(
                            painter = painterResource(id = R.drawable.ic_action_dots_vertical),
                            contentDescription = "menu more",
                            tint = LocalPalette.current.orange01,
                            modifier = Modifier
                                .size(24.dp)
                        )

                    }

                }

            }


        },
        navigationIcon = {
            IconButton(
                onClick = { onClickBack() }
            ) {
                // The back icon is tinted with the same palette text colour as the name, so the
                // two stay visually consistent.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = "",
                    tint = LocalPalette.current.text01,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalPalette.current.background01
        )
    )

}
