/*
 * Shows a paged, clickable list of member search results. GuysList reads each index from
 * LazyPagingItems and passes loaded items to rowContent, which defaults to DefaultRow. An index
 * whose item is still null shows a gray square placeholder instead. DefaultRow draws a square,
 * cropped thumbnail next to the display name.
 */
package com.rensavik.commons.ui.guys

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.rensavik.commons.R
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.ui.theme.HornetTheme

/**
 * Sets only the height of the gray placeholder square; DefaultRow's image takes its size from the
 * row height instead.
 */
val thumbnailSize = 60.dp

@Composable
fun DefaultRow(result: MicroMemberSearchResult) {
  // A null displayName falls back to the fixed label, so the String overload always gets text to
  // show.
  DefaultRow(result.thumbnail, result.displayName ?: "The Hornet Guy")
}

@PreviewLightDark
@Composable
fun DefaultRow(thumbnail: String, displayName: String) {
  HornetTheme(false) {
    // The image Box fills the row height, and aspectRatio(1f) sets its width to match, so a
    // 60dp-tall row gives a 60x60dp image.
    Row(verticalAlignment = Alignment.CenterVertically) {
      // IMAGE
      Box(
          modifier = Modifier.fillMaxHeight().aspectRatio(1f)
      ) {
        Card(
            modifier = Modifier.fillMaxSize(),
            shape = MaterialTheme.shapes.small,
        ) {
          // If loading fails, the default avatar is drawn instead; Crop fills the square and trims
          // any overflow.
          AsyncImage(
              model = thumbnail,
              fallback = painterResource(R.drawable.default_avatar_40),
              error = painterResource(R.drawable.default_avatar_40),
              contentDescription = "Guy image",
              contentScale = ContentScale.Crop,
          )
        }
      }

      HornetSpacer(size = SpacerSize.XS, direction = SpacerDirection.Horizontal)

      Text(displayName, style = MaterialTheme.typography.bodyLarge)
    }
  }
}

@Composable
fun GuysList(
    modifier: Modifier = Modifier,
    guys: LazyPagingItems<MicroMemberSearchResult>,
    rowContent: @Composable (MicroMemberSearchResult) -> Unit = { DefaultRow(it) },
    onClick: (item: MicroMemberSearchResult) -> Unit,
) {
  LazyColumn(modifier = modifier) {
    // itemCount counts unloaded slots too, and reading guys[index] tells Paging which index is
    // being shown.
    items(guys.itemCount) { index ->
      val item = guys[index]

      Row(
          modifier = Modifier.clickable { item?.let(onClick) },
          verticalAlignment = Alignment.CenterVertically,
      ) {
        if (item == null) {
          Box(
              modifier =
                  Modifier.height(thumbnailSize)
                      .aspectRatio(1f)
                      .background(Color.Gray)
                      .padding(2.dp)
          )
        } else {
          rowContent(item)
        }

        // The divider sits inside the same Row, after the content.
        HornetDivider(
            modifier = Modifier.padding(all = SpacerSize.XS.modifier),
            direction = SpacerDirection.Horizontal,
        )
      }
    }
  }
}
