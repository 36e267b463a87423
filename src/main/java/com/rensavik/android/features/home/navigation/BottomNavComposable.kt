/*
 * Draws a pill-shaped bottom navigation bar from a list of NavItem entries and keeps its selection
 * in a BottomNavViewModel. Each item reads selectedIndex to pick its icon, tint and selected flag.
 * A tap writes the tapped index back to selectedIndex and posts an OnScreenSelected event on
 * viewState. The default model comes from viewModel(), so any code that gets the model from the
 * same owner shares this selection state.
 */
package com.rensavik.android.features.home.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.commons.ui.theme.HornetTheme

@Composable
fun BottomNavComposable(
    modifier: Modifier = Modifier,
    items: List<NavItem>,
    model: BottomNavViewModel = viewModel()
) {
    HornetTheme(false) {
        Box(modifier = modifier) {
            // Modifier order matters here: the border is drawn first, then content is clipped and
            // the brush background is painted inside the same shape. RoundedCornerShape(100) is a
            // percentage, so the corners round fully into pill ends.
            Row(
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 8.dp)
                    .height(56.dp)
                    .border(
                        width = 2.dp,
                        color = Color.White.copy(alpha = .15f),
                        shape = RoundedCornerShape(100)
                    )
                    .clip(RoundedCornerShape(100))
                    .background(
                        darkBackgroundBrush,
                        RoundedCornerShape(100)
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                val selectedColor = RubyRed
                val unselectedColor = Color.White

                // The transparent container lets the row's brush background show through the bar.
                NavigationBar(containerColor = Color.Transparent) {
                    items.forEachIndexed { index, item ->
                        val isSelected = index == model.selectedIndex.intValue

                        // Resources are checked before vectors, and an unselected resource wins
                        // over any vector. For example, a selected item with only
                        // iconResUnselected and vectorSelected set shows the unselected resource.
                        // When nothing matches, icon is null and no Icon is drawn.
                        val icon = when {
                            isSelected && item.iconResSelected != null -> painterResource(item.iconResSelected)
                            item.iconResUnselected != null -> painterResource(item.iconResUnselected)
                            isSelected && item.vectorSelected != null -> rememberVectorPainter(item.vectorSelected)
                            item.vectorUnselected != null -> rememberVectorPainter(item.vectorUnselected)
                            else -> null
                        }

                        // Custom items keep their image's own colors through Color.Unspecified,
                        // and they are never marked selected below, so they get no selected
                        // styling.
                        val tintColor = if (item.isCustom) {
                            Color.Unspecified
                        } else if (isSelected) {
                            selectedColor
                        } else {
                            unselectedColor
                        }

                        NavigationBarItem(
                            selected = isSelected && !item.isCustom,
                            onClick = remember(index, model) {
                                {
                                    // Writing this snapshot state recomposes every item with the
                                    // new highlight. The enclosing lambda is remembered per index
                                    // and model, so it is rebuilt only when either changes.
                                    model.selectedIndex.intValue = index
                                    // postValue delivers on the main thread later, and if several
                                    // posts happen before delivery, observers receive only the
                                    // last one.
                                    model.viewState.postValue(BottomNavViewModel.ViewState.OnScreenSelected(index))
                                }
                            },
                            icon = {
                                if (item.iconComposable != null) {
                                    // A custom icon composable gets a clickable modifier whose
                                    // handler does nothing. The empty lambda is remembered so the
                                    // modifier stays equal across recompositions.
                                    item.iconComposable.invoke(
                                        Modifier.clickable(
                                            onClick = remember { { } }
                                        )
                                    )
                                } else icon?.let {
                                    // The label serves as the accessibility description because
                                    // the visible label is turned off.
                                    Icon(
                                        painter = it,
                                        contentDescription = item.label,
                                        tint = tintColor
                                    )
                                }
                            },
                            label = null,
                            alwaysShowLabel = false,
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = selectedColor,
                                selectedTextColor = selectedColor,
                                indicatorColor = Color.Transparent,
                                unselectedIconColor = unselectedColor,
                                unselectedTextColor = unselectedColor,
                            )
                        )
                    }
                }
            }
        }
    }
}
