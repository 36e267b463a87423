/*
 * Recharge screen that shows one tab for each payment type and hosts the selected type's fragment
 * in a container below the tabs. RechargeAccountViewModel's tab config drives updateFragments,
 * which rebuilds the tabs. The tab listener then swaps child fragments and sets the continue
 * button label. The continue button starts the purchase on the shown child fragment when that
 * fragment implements PurchaseFlow. The selected payment type is kept in the view model, updated
 * in onPause, saved in instance state and persisted to a preference in onStop, so the next open
 * can restore it.
 */
package io.wondrous.sns.payments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.PaymentTypeScreenImplType
import io.wondrous.sns.economy.EconomyViewModel
import io.wondrous.sns.economy.RechargeFragmentListener
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.payments.creditcard.CreditCardNativePaymentScreen
import io.wondrous.sns.payments.creditcard.CreditCardWebPaymentScreen
import io.wondrous.sns.payments.google.GooglePaymentScreen
import io.wondrous.sns.payments.iap.IapPaymentScreen
import io.wondrous.sns.payments.paypal.PayPalPaymentScreen
import io.wondrous.sns.payments.paypal.PayPalWebPaymentScreen
import io.wondrous.sns.util.fragments.tabs.OnTabSelectedListenerStub

import javax.inject.Inject

import sns.core.R

class RechargeAccountFragment : SnsFragment(), ProductSelectedCallback, RechargeFragmentListener {

    /**
     * Fragments created for each payment type, used to start the purchase flow of the selected tab
     */
    val childFragments = mutableMapOf<PaymentType, Fragment>()

    @Inject
    lateinit var economyManager: SnsEconomyManager

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @ViewModel
    @Inject
    lateinit var economyViewModel: EconomyViewModel

    @ViewModel
    @Inject
    lateinit var rechargeAccountViewModel: RechargeAccountViewModel

    @Inject
    lateinit var paymentScreenFactory: DefaultPaymentScreenFactory

    private lateinit var credits: TextView
    /**
     * Written by onProductSelected and carried across recreation under KEY_STATE_SELECTED_PRODUCT.
     */
    private lateinit var selectedProductId: String // TODO: Could be hold in the ViewModel
    private lateinit var tabLayout: TabLayout
    private lateinit var continueButton: Button

    /**
     * Injection runs before super.onAttach, so the injected and view model fields are set before
     * onViewCreated or any other later callback reads them.
     */
    override fun onAttach(context: Context) {
        fragmentComponent().rechargeComponent()
                .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_recharge_tabbed_fragment, container, false)
    }

    /**
     * Shows the payment screen of the selected tab
     */
    private val tabSelectedListener = object : OnTabSelectedListenerStub() {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // Show the payment screen again on reselection
            onTabSelected(tab)
        }

        // The tab's tag holds the PaymentScreen set in updateFragments, and the cast fails for a
        // tab whose tag is anything else.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val paymentScreen = tab.tag as PaymentScreen
            val continueTextId = paymentScreen.continueTextId()
            // A screen whose continueTextId is View.NO_ID gets no continue button.
            if (continueTextId == View.NO_ID) {
                continueButton.visibility = View.GONE
            } else {
                // The continue string is a format resource whose argument is the tab's own label
                // text.
                val formattedContinueToPayString = getString(continueTextId, getString(paymentScreen.tabTextId()))
                continueButton.text = formattedContinueToPayString
                continueButton.visibility = View.VISIBLE
            }

            // A fragment already in the child manager under this screen's tag, such as one
            // restored after recreation, is reused instead of creating a second one.
            var confirmationFragment = childFragmentManager.findFragmentByTag(paymentScreen.fragmentTag())
            if (confirmationFragment == null) {
                confirmationFragment = paymentScreen.createFragment()
            }
            // Records the shown fragment by payment type, so the continue button can find it.
            childFragments[paymentScreen.type()] = confirmationFragment

            // replace removes the previous tab's fragment from the container, and each switch is
            // also pushed on the back stack.
            childFragmentManager.beginTransaction()
                    .replace(R.id.sns_recharge_fragment_container, confirmationFragment, paymentScreen.fragmentTag())
                    .addToBackStack(null)
                    .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the arguments to carry a RechargeMenuSource, because a null result cast to this
        // non-null type throws.
        val rechargeMenuSource = arguments?.getSerializable(EXTRA_RECHARGE_MENU_SOURCE) as RechargeMenuSource
        // With no saved state the product id starts as an empty string.
        selectedProductId = savedInstanceState?.getString(KEY_STATE_SELECTED_PRODUCT) ?: ""
        tabLayout = view.findViewById(R.id.sns_tabbed_recharge_tab_layout)
        continueButton = view.findViewById(R.id.sns_recharge_continue)
        continueButton.setOnClickListener {
            // selectedTabPosition is -1 when no tab is selected, for example before the config has
            // produced any tabs.
            if (tabLayout.selectedTabPosition > -1) {
                val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
                val paymentScreen = tab!!.tag as PaymentScreen
                val paymentType = paymentScreen.type()
                val childFragment = childFragments[paymentType]
                // Only child fragments that implement PurchaseFlow react to the click.
                if (childFragment is PurchaseFlow) {
                    childFragment.onStartPurchaseFlow()
                }
            }

        }


        // The toolbar's navigation icon finishes the whole activity rather than popping the child
        // back stack.
        view.findViewById<Toolbar>(R.id.sns_tabbed_recharge_toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        credits = view.findViewById<TextView>(R.id.sns_tabbed_recharge_currency_count)

        // Try to find the last used type or try to find the default currently selected type if we don't have a saved state
        val selectedPaymentType = arguments?.getSerializable(EXTRA_SELECTED_PAYMENT_TYPE) as PaymentType?
            ?: savedInstanceState?.getSerializable(KEY_STATE_CURRENT_TAB) as PaymentType?

        rechargeAccountViewModel.run {
            // Priority is the explicit argument, then the saved tab, then the stored preference
            // name matched against PaymentType names. An unknown stored name gives null. Example:
            // with no argument, no saved state and a stored "PAYPAL", the result is
            // PaymentType.PAYPAL. updateFragments later overwrites this value with the tab it
            // selects, so it only holds until the first config arrives.
            rechargeAccountViewModel.selectedPaymentType = selectedPaymentType
                    ?: lastSelectedPaymentTypePreference.get()
                            ?.let { lastSelectedPaymentType ->
                                PaymentType.values().firstOrNull { it.name == lastSelectedPaymentType }
                            }
        }

        // Every config emission rebuilds all the tabs. A recreated view gets the latest config
        // again as soon as it starts observing.
        rechargeAccountViewModel.paymentTypeTabConfig
                .observe(viewLifecycleOwner, Observer {
                    val paymentTypesOrder = it.paymentTypesOrder

                    updateFragments(paymentTypesOrder, it.paymentTypeDefaultSelected, tabSelectedListener)
                })

        // Null balances are skipped, so the last shown text and icon stay.
        economyViewModel.formattedCurrencyBalance.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                credits.text = it
                credits.setCompoundDrawablesWithIntrinsicBounds(economyManager.currencyDrawable, 0, 0, 0)
            }
        })
    }

    /**
     * @param paymentTypesOrder the order of payment types we want to display to the UI
     */
    private fun updateFragments(
            paymentTypesOrder: List<PaymentTypeScreenImplType>,
            defaultSelected: PaymentType?,
            listener: TabLayout.OnTabSelectedListener
    ) {
        // The listener stays detached while tabs are removed and added, so only the final selection
        // below fires a fragment transaction. It is attached again only after a tab is selected.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        // Clearing the map together with the tabs means it only holds fragments of the current tab
        // set.
        tabLayout.removeAllTabs()
        childFragments.clear()

        // Tabs are added in the config's order, one for each impl type. The screen is stored in
        // the tab's tag for the listener, the continue button and onPause.
        paymentTypesOrder.forEach {
            val paymentScreen: PaymentScreen = when (it) {
                PaymentTypeScreenImplType.CREDIT_CARD_WEB -> CreditCardWebPaymentScreen()
                PaymentTypeScreenImplType.CREDIT_CARD_NATIVE -> CreditCardNativePaymentScreen()
                PaymentTypeScreenImplType.PAYPAL_WEB -> PayPalWebPaymentScreen()
                PaymentTypeScreenImplType.PAYPAL_NATIVE -> PayPalPaymentScreen()
                PaymentTypeScreenImplType.GOOGLE -> GooglePaymentScreen()
                PaymentTypeScreenImplType.IAP -> IapPaymentScreen()
            }
            tabLayout.addTab(
                tabLayout.newTab().apply {
                    setText(paymentScreen.tabTextId())
                    setIcon(paymentScreen.tabIconId())
                    tag = paymentScreen
                }
            )
        }

        // With an empty order no tab is selected, and the listener stays detached until a later
        // config adds tabs.
        if (tabLayout.tabCount > 0) {
            // Try searching for the defaultSelected type in the given [PaymentTypeTabConfig] and select it, if available
            val selectedPosition = (0 until tabLayout.tabCount).firstOrNull { position ->
                val tab = tabLayout.getTabAt(position)
                // Picks the first tab whose screen type equals defaultSelected, and falls back to
                // position 0 when nothing matches or the default is null. Example: if only the tab
                // at position 2 returns the default type, position 2 is selected.
                val paymentScreen = tab!!.tag as? PaymentScreen
                paymentScreen?.type() == defaultSelected
            } ?: 0

            // Select a tab programmatically using {@link TabLayout.Tab#select} instead of {@link TabLayout#selectTab}
            val selectedTab = tabLayout.getTabAt(selectedPosition)
            // select() runs while the listener is detached, so it starts no fragment transaction
            // by itself.
            selectedTab?.select()

            val selectedPaymentType = (selectedTab?.tag as? PaymentScreen)?.type()
            // Track the currently selected payment type as the "last selected" / previously selected to restore
            // at the next open until we select another one
            rechargeAccountViewModel.selectedPaymentType = selectedPaymentType
            // We handle selecting the tab ourselves so we only listen for selections now to be
            // notified when a tab is manually selected
            tabLayout.addOnTabSelectedListener(listener)
            // Called by hand because the selection above happened without a listener. This shows
            // the selected tab's payment screen once.
            selectedTab?.let { listener.onTabSelected(it) }
        }
    }

    override fun onProductSelected(product: PaymentProduct) {
        selectedProductId = product.id
    }

    override fun onSpecialOfferShown() {
    }

    override fun onPause() {
        super.onPause()

        // Writes the visible tab's type to the view model, so that onStop and onSaveInstanceState
        // store the tab the user last saw.
        if (tabLayout.selectedTabPosition > -1) {
            val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            val paymentScreen = tab?.tag as PaymentScreen
            rechargeAccountViewModel.selectedPaymentType = paymentScreen.type()
        }
    }

    override fun onStop() {
        rechargeAccountViewModel.run {
            // Persists the enum name, which onViewCreated matches against PaymentType.values() on
            // the next open. Nothing is written while no type is selected.
            selectedPaymentType?.let { lastSelectedPaymentTypePreference.set(it.name) }
        }

        super.onStop()
    }

    /**
     * Every dismissal, whether or not the purchase succeeded, finishes the activity with
     * RESULT_OK.
     */
    override fun onRechargeFragmentDismissed(purchaseSuccessful: Boolean) {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onViewCreated reads this key back as the saved tab when no explicit type is passed in
        // the arguments.
        outState.putSerializable(KEY_STATE_CURRENT_TAB, rechargeAccountViewModel.selectedPaymentType)
        outState.putString(KEY_STATE_SELECTED_PRODUCT, selectedProductId)
        super.onSaveInstanceState(outState)
    }

    /**
     * The extra keys are read from the fragment arguments, and the state keys are used with the
     * saved instance Bundle.
     */
    companion object {
        private const val EXTRA_RECHARGE_MENU_SOURCE = "RechargeMenuSource"
        private const val EXTRA_SELECTED_PAYMENT_TYPE = "SelectedPaymentType"
        private const val KEY_STATE_CURRENT_TAB = "stateCurrentTab"
        private const val KEY_STATE_SELECTED_PRODUCT = "stateSelectedProduct"
    }
}
