/*
 * Builds a debug screen whose buttons open dialogs and flows with fixed placeholder arguments, and
 * whose Compose area shows custom classic views. onCreate binds the data-binding layout, wires
 * each button and fills a compose view with a two-page pager. A tab row in the bottom bar drives
 * that pager. Page0 and Page1 render the pages, embedding classic views in Compose through
 * AndroidView. The pager state is the one piece of shared state: the tab row reads its current
 * page to choose the selected tab, text colour and indicator, and tab clicks animate it to a new
 * page.
 */
package com.rensavik.android.features.debug_settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import com.rensavik.android.R
import com.rensavik.android.chat.ChatBarView
import com.rensavik.android.chat.components.ChatValidateEmailCard
import com.rensavik.android.databinding.DebugUiComponentsBinding
import com.rensavik.android.discover.guys.profile.badge.commons.CustomHornetBadgeHeaderActionCard
import com.rensavik.android.features.boost.boost_moment.BoostButtonComposablePreview
import com.rensavik.android.features.debug_settings.screens.Action
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.views.HornetAvatarMulti
import com.rensavik.android.widget.SearchBarLayout
import com.rensavik.commons.extensions.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt annotation makes this activity an injection entry point. The lint suppression covers
 * literal strings set on views, such as the progress button text below.
 */
@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class DebugUiComponentsActivity : AppCompatActivity() {
    /**
     * Assigned once in onCreate, so click handlers and posted callbacks may use it only after
     * creation. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DebugUiComponentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and makes it the content view in one call; every view reference
        // inside the with block comes from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.debug_ui_components)
        with(binding) {
            // The toolbar must be installed as the support action bar before the title and up
            // arrow are set. Before that, supportActionBar is null and the safe calls would skip
            // both.
            setSupportActionBar(toolbar)
            supportActionBar?.title = "Ui Components"
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The navigation arrow simply closes this screen with finish rather than navigating to
            // a parent activity.
            toolbar.setNavigationOnClickListener { finish() }
            // Both buy buttons pass identical placeholder ids, sources and flags. Only flowOrigin
            // differs: HamburgerMenu here and None on the next button.
            buyHoney.setOnClick {
                BuyHoneyActivity.start(
                    context = baseContext,
                    userId = "userId",
                    flowOrigin = CoinIHaveVlsEntryPoint.HamburgerMenu,
                    source = "source",
                    sourcePath = "sourcePath",
                    sourceAction = "sourceAction",
                    disableFeatureThreeVariant = false,
                )
            }
            vlsBuyHoneyError.setOnClick {
                BuyHoneyActivity.start(
                    context = baseContext,
                    userId = "userId",
                    flowOrigin = CoinIHaveVlsEntryPoint.None,
                    source = "source",
                    sourcePath = "sourcePath",
                    sourceAction = "sourceAction",
                    disableFeatureThreeVariant = false,
                )
            }
            // Shows the entitlement-expired dialog with this activity as host; Page0 exposes the
            // same call as a Compose action.
            button.setOnClick { DialogUtil.showEntitlementExpiredDialog(this@DebugUiComponentsActivity) }
           newEditAgeHelper.setOnClick {
               // The user is stored in RetentionTracker.me before the dialog opens only when getMe
               // returns one. With no current user, the click does nothing.
               CurrentUser.getMe()?.let {
                   RetentionTracker.me = it
                   LocalPink.shared.showDialog(supportFragmentManager, null)
               }
           }
            // Uses the same LocalPink.shared instance as above, but calls show with the activity
            // instead of showDialog with the fragment manager.
            editAgeHelper.setOnClick { LocalPink.shared.show(this@DebugUiComponentsActivity, null)}
           datePicker.setOnClick {
               // The picker gets an empty title, a 20-year range and a listener that ignores all
               // three callback values, so choosing a date has no effect.
               HornetDatePicker.builder().setTitle("")
                       .setNumberOfYears(20)
                       .setOnClickListener { _, _, _ -> }
                       .setDateType(object : DatePickerParcelable() {
                           // This date type always reports 0 as its selected value.
                           override fun getSelectedDateMile(): Long {
                               return 0
                           }
                       })
                       .show(this@DebugUiComponentsActivity)
           }
            progressDialog.setOnClick { ProgressDialogFragment.actionProgress() }
            customProgressButton.setText("CustomProgressButton")
            // Each click switches the button to its progress state and posts a reset 2000 ms later
            // on the button's own queue. Resets are not cancelled, so clicks at 0 ms and 1000 ms
            // clear the state at 2000 ms, then clear it again at 3000 ms.
            customProgressButton.setButtonClickListener {
                binding.customProgressButton.setStateProgress(true)
                binding.customProgressButton.postDelayed({
                    binding.customProgressButton.setStateProgress(false)
                }, 2000)
            }

            composeView.compose {
                MaterialTheme {
                    // Tabs map to pages by enum ordinal, so the number of DebugUiComponentsTabs
                    // entries must stay equal to this count of 2. Otherwise a tab index would name
                    // no page.
                    val pagerState = rememberPagerState(pageCount = { 2 })
                    // This scope is tied to the composition. Tab clicks launch the scroll in it
                    // because animateScrollToPage is a suspend function.
                    val coroutineScope = rememberCoroutineScope()
                    // The tab row sits in the bottom bar and hides its divider. Its indicator is 4
                    // dp tall, placed by customTabIndicatorOffset2 from the current tab's position
                    // with a 120 dp width, then given fillMaxWidth(0.4f). tabPositions is indexed
                    // by currentPage, which relies on every page having a tab.
                    Scaffold(modifier = Modifier.fillMaxSize(),
                            bottomBar = {
                                TabRow(
                                        // Our selected tab is our current page
                                        selectedTabIndex = pagerState.currentPage,
                                        contentColor = Color.Red,
                                        divider = {},
                                        // Override the indicator
                                        indicator = { tabPositions: List<TabPosition> ->
                                            TabRowDefaults.Indicator(
                                                    modifier = Modifier.customTabIndicatorOffset2(
                                                            currentTabPosition = tabPositions[pagerState.currentPage],
                                                            tabWidth = 120.dp
                                                    ).fillMaxWidth(0.4f),
                                                    height = 4.dp
                                            )
                                        }
                                ) {
                                    // The ordinal doubles as the page index, so the first declared
                                    // tab opens page 0 and the second opens page 1.
                                    DebugUiComponentsTabs.values().forEach { tabItem ->
                                        val index = tabItem.ordinal
                                        Tab(
                                                selected = pagerState.currentPage == index,
                                                onClick = {
                                                    coroutineScope.launch {
                                                        // The scroll lasts 1200 ms with
                                                        // LinearOutSlowInEasing, starting at full speed and
                                                        // slowing into the target page.
                                                        pagerState.animateScrollToPage(index, animationSpec = tween(
                                                                durationMillis = 1200, // Use a specific duration
                                                                easing = LinearOutSlowInEasing
                                                        ))
                                                    }
                                                },
                                                modifier = Modifier.background(color = Color.White),
                                                text = {
                                                    Text(
                                                            text = tabItem.text,
                                                            color = if (pagerState.currentPage == index) Color.Red else Color.DarkGray
                                                    )
                                                }
                                        )
                                    }
                                }
                            }) { paddingValues ->
                        Column(modifier = Modifier.padding(paddingValues)) {
                            // Page 0 renders Page0 and any other page number renders Page1; with a
                            // count of 2, that means only page 1.
                            HorizontalPager(
                                    state = pagerState
                            ) { pageNumber ->
                                if (pageNumber == 0) Page0() else Page1()
                            }
                        }
                    }


                }
            }
        }
    }


    /**
     * Stacks a dialog action and an action row, then wraps each classic view in a Card labelled
     * with its class name. The boost button preview comes last.
     */
    @Composable
    fun Page0() {
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxWidth()) {
            Divider(modifier = Modifier.padding(all = 4.dp), color = Color.LightGray)
            Text(text = "Deprecate Synthetics: ")
            Action(description = "DialogUtil.showEntitlementExpiredDialog", onClick = {
                DialogUtil.showEntitlementExpiredDialog(this@DebugUiComponentsActivity)
            })
            Divider(color = Color.Black)
            Action(description = "openMyProfileInsights >", onClick = {
            })
            // The layout is inflated with no parent and attachToRoot false, so its root view is
            // returned and cast. The cast throws ClassCastException if that root is not a
            // SearchBarLayout.
            val searchBarLayout = LayoutInflater.from(context)
                    .inflate(R.layout.partial_discover_grid_search, null, false) as SearchBarLayout
            Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Text(text = SearchBarLayout::class.java.name)
                // Compose calls factory once when the node is first created and adopts the
                // prebuilt view. The empty update leaves the view exactly as inflated.
                AndroidView(
                        modifier = Modifier,
                        factory = { searchBarLayout },
                        update = {

                })
            }
            // Separates each card on this page with 16 dp of space above a black line.
            Divide()
            val avatarMulti = HornetAvatarMulti(context)
            Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Text(text = HornetAvatarMulti::class.java.name)
                // update runs after factory and again on recomposition, calling setData(null) each
                // time. The view therefore renders with no data inside a 60 dp square.
                AndroidView(
                        modifier = Modifier.size(60.dp),
                        factory = { avatarMulti },
                        update = {
                    it.setData(null);
                })
            }
            Divide()
            // No update lambda is given, so this view keeps whatever state its constructor set and
            // only stretches to full width.
            val badgeHeaderActionCard = CustomHornetBadgeHeaderActionCard(context)
            Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Text(text = CustomHornetBadgeHeaderActionCard::class.java.name)
                AndroidView(
                        modifier = Modifier.fillMaxWidth(),
                        factory = { badgeHeaderActionCard }
                )
            }
            // As with the card above, only the constructor state is shown, at full width.
            val chatBarView = ChatBarView(context)
            Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Text(text = ChatBarView::class.java.name)
                AndroidView(
                        modifier = Modifier.fillMaxWidth(),
                        factory = { chatBarView }
                )
            }
            // The email card only exposes a view once it has been created
            ChatValidateEmailCard(context).view?.let { emailCardView ->
                Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                    // Unlike the other cards, the label is a fixed string, because the card is
                    // built around the nullable view rather than a known class instance.
                    Text(text = "ChatValidateEmailCard")
                    AndroidView(
                            modifier = Modifier.fillMaxWidth(),
                            factory = { emailCardView }
                    )
                }
            }

            // The boost button preview composable is called directly as the final item of the
            // column.
            BoostButtonComposablePreview()
        }
    }


    /**
     * Used between cards on Page0; Page1 uses plain black dividers with no padding instead.
     */
    @Composable
    fun Divide() {
        Divider(modifier = Modifier.padding(top = 16.dp),
                color = Color.Black)
    }

    /**
     * Repeats part of Page0: the action row, the search bar and the avatar view. Each view is
     * created anew here because an Android view can belong to only one parent at a time, so the
     * two pages must not share instances.
     */
    @Composable
    fun Page1() {
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxWidth()) {
            Divider(color = Color.Black)
            Action(description = "openMyProfileInsights >", onClick = {
            })
            Divider(color = Color.Black)
            // The same inflate-and-cast rule as on Page0 applies. A layout whose root is not a
            // SearchBarLayout throws here.
            val searchBarLayout = LayoutInflater.from(context)
                    .inflate(R.layout.partial_discover_grid_search, null, false) as SearchBarLayout
            Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Text(text = SearchBarLayout::class.java.name)
                AndroidView(
                        modifier = Modifier,
                        factory = { searchBarLayout },
                        update = {

                })
            }
            Divider(color = Color.Black)
            // As on Page0, the update below clears the data with setData(null) and the view is
            // sized to a 60 dp square.
            val avatarMulti = HornetAvatarMulti(context)
            Card(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                Text(text = HornetAvatarMulti::class.java.name)
                AndroidView(
                        modifier = Modifier.size(60.dp),
                        factory = { avatarMulti },
                        update = {
                    it.setData(null);
                })
            }
        }
    }


}
