/*
 * Base dialog for menus of purchasable products. onCreate injects a Dependencies holder, installs
 * its fragment factory on the child fragment manager, then gets the subclass's view model class
 * from the injected view model factory. onViewCreated binds the balance label and recharge
 * container to view model streams, and forwards balance taps to onAddCurrencyClicked for
 * subclasses to handle. It also registers a recharge-menu URL handler that opens links in a web
 * view dialog over this fragment. The viewModel getter reads a lateinit field, so it must not be
 * used before onCreate has set it.
 */
package io.wondrous.sns.economy

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider

import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.time.SnsClock

import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsCoreFragmentFactory
import io.wondrous.sns.fragment.SnsDialogFragment
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.mysterywheel.MysteryWheelDoNotShowPreference
import io.wondrous.sns.tracker.CompositeSnsTracker

import javax.inject.Inject

import kotlin.jvm.JvmField

import sns.core.R

abstract class AbsPurchasableMenuDialogFragmentKt<T : Product, V : AbsPurchasableMenuViewModel<T>> : SnsDialogFragment() {

    /**
     * Filled by the injector in onCreate; reading any of its lateinit fields before that throws.
     */
    @JvmField
    val dependencies = Dependencies()

    val tooltipHelper = TooltipHelper()
    private lateinit var viewModelField: V
    /**
     * Open so subclasses can supply their own view model; the default getter throws until onCreate
     * has assigned viewModelField.
     */
    open val viewModel: V
        get() = viewModelField
    /**
     * Class key for ViewModelProvider scoped to this fragment, so the same instance is returned
     * while the fragment's view model store lives.
     */
    abstract val viewModelClass: Class<V>

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.get(requireContext()).inject(dependencies)
        // Set before super.onCreate so that child fragments restored from savedInstanceState are
        // built by the injected factory.
        childFragmentManager.fragmentFactory = dependencies.fragmentFactory
        super.onCreate(savedInstanceState)
        viewModelField = ViewModelProvider(this, dependencies.viewModelFactory).get(viewModelClass)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val containerChargeBalance: ViewGroup = view.findViewById(R.id.sns_gift_menu_recharge_container)
        val tvBalance: TextView = view.findViewById(R.id.sns_gift_menu_currency_txt)
        tvBalance.setOnClickListener {
            onAddCurrencyClicked()
        }

        // When recharge-menu customization is enabled, the built-in recharge container is hidden,
        // and it is shown otherwise.
        viewModel.isRechargeMenuCustomizationEnabled.observe {
            containerChargeBalance.isVisible = !it
        }

        viewModel.balanceInfo.observe { balanceInfo ->
            tvBalance.isVisible = balanceInfo != null
            balanceInfo?.let {
                tvBalance.text = balanceInfo.formattedBalance
                // Night mode comes from the current configuration so the icon tint takes the
                // matching color from ModeColors; a uiMode whose night bits equal
                // UI_MODE_NIGHT_YES gives darkMode = true.
                val darkMode = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES
                TextViewCompat.setCompoundDrawableTintList(tvBalance, ColorStateList.valueOf(balanceInfo.colors.getColor(darkMode)))
            }
        }

        // Any URL reported through the recharge-menu extension opens in a web view dialog shown
        // from this fragment.
        RechargeMenuOpenUrlExtension.registerExtension(
            object : RechargeMenuOpenUrlExtension {
                override fun openUrl(url: String) {
                    SnsWebviewDialogFragment.show(this@AbsPurchasableMenuDialogFragmentKt, url)
                }
            }, this
        )
    }

    /**
     * Hook for taps on the balance label; it does nothing unless overridden.
     */
    open fun onAddCurrencyClicked() {
    }

    class Dependencies {
        @Inject
        lateinit var tracker: CompositeSnsTracker

        @Inject
        lateinit var imageLoader: SnsImageLoader

        @Inject
        lateinit var mysteryWheelDoNotShowPreference: MysteryWheelDoNotShowPreference

        @Inject
        lateinit var fragmentFactory: SnsCoreFragmentFactory

        @Inject
        lateinit var viewModelFactory: ViewModelProvider.Factory

        @Inject
        lateinit var economyManager: SnsEconomyManager

        @Inject
        lateinit var clock: SnsClock
    }

    companion object
}
