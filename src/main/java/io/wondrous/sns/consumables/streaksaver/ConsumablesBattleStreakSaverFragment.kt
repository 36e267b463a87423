/*
 * Shows a dialog for using the battle streak saver consumable. When the fragment attaches, Dagger
 * injects the image loader, the theme and the view model. When the view is created, the fragment
 * binds the product title, description and image and the owned quantity to the layout. The base
 * dialog gets the theme and the view model through the overridden properties.
 */
package io.wondrous.sns.consumables.streaksaver

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class ConsumablesBattleStreakSaverFragment : ConsumablesUseDialogFragment() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme: SnsTheme?
        get() = injectedTheme

    @ViewModel
    @Inject
    lateinit var streakSaverViewModel: ConsumablesBattleStreakSaverViewModel

    /**
     * The view model is exposed under the base type. Because the field is lateinit, reading it
     * before onAttach has run the injection throws.
     */
    override val viewModel: ConsumablesUseViewModel
        get() = streakSaverViewModel

    override fun layoutResource(): Int = R.layout.sns_consumables_battle_streak_saver_fragment

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields behind snsTheme and viewModel are
        // already set when base-class lifecycle code runs.
        snsFragmentComponent()
            .consumablesBattleStreakSaverComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productImage = view.findViewById<ImageView>(R.id.sns_consumables_streak_saver_product_image)
        val title = view.findViewById<TextView>(R.id.sns_consumables_streak_saver_title)
        val description = view.findViewById<TextView>(R.id.sns_consumables_streak_saver_description)
        val quantity = view.findViewById<TextView>(R.id.sns_consumables_streak_saver_quantity)

        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        streakSaverViewModel.consumableQuantity.observe(viewLifecycleOwner) {
            quantity.text = it.toString()
        }

        streakSaverViewModel.screenData.observe(viewLifecycleOwner) {
            title.text = it.title
            description.text = it.description
            // thumbnailUrl may be null and is passed to the loader unchanged.
            imageLoader.loadImage(it.thumbnailUrl, productImage)
        }
    }

    companion object
}
