/*
 * Shows a dialog for spending a battle skip consumable, filling its title, description, image and
 * remaining count from the view model. Dagger injection in onAttach sets the image loader, view
 * model and theme before any view work. The forfeit button is shown only when the caller's
 * enableForfeit flag is set, and tapping it pushes a signal into the view model's
 * forfeitBattleSubject. The view model's success stream dismisses the dialog, and its error stream
 * shows a short generic retry toast.
 */
package io.wondrous.sns.consumables.battleskip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class ConsumablesBattleSkipFragment : ConsumablesUseDialogFragment() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var battleSkipViewModel: ConsumablesBattleSkipViewModel

    /**
     * Nullable and exposed as a plain field so the injector can leave it null, in which case
     * snsTheme is null too.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun layoutResource(): Int = R.layout.sns_consumables_use_battle_skip_fragment

    /**
     * Injection runs before super.onAttach, so the injected fields are already set when base class
     * code in onAttach runs.
     */
    override fun onAttach(context: Context) {
        snsFragmentComponent()
            .consumablesBattleSkipComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val skipFooter = view.findViewById<View>(R.id.sns_consumables_battle_forfeit_btn)
        val skipImage = view.findViewById<ImageView>(R.id.sns_consumables_battle_skip_product_image)
        val title = view.findViewById<TextView>(R.id.sns_consumables_battle_skip_title)
        val description = view.findViewById<TextView>(R.id.sns_consumables_battle_skip_description)
        val quantity = view.findViewById<TextView>(R.id.sns_consumables_battle_skip_quantity)
        // Defaults to false when the key is absent, which hides the forfeit footer.
        val enableForfeit = requireArguments().getBoolean(ARGS_KEY_ENABLE_FORFEIT)
        skipFooter.isVisible = enableForfeit
        // The view model ignores this tap when the battle id is null or empty, or when no battle
        // skip product has arrived yet.
        skipFooter.setOnClickListener {
            viewModel.forfeitBattleSubject.onNext(Unit)
        }
        // The count is formatted into a string resource, so a balance of 3 shows the resource text
        // with 3 substituted.
        viewModel.consumableQuantity.observe(viewLifecycleOwner) { count ->
            quantity.text = getString(R.string.sns_consumable_battle_skip_quantity, count)
        }
        // All four observers are bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed.
        viewModel.screenData.observe(viewLifecycleOwner) { data ->
            title.text = data.title
            description.text = data.description
            imageLoader.loadImage(data.thumbnailUrl, skipImage)
        }
        viewModel.battleSkipSuccess.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.battleSkipError.observe(viewLifecycleOwner) {
            toast(sns.common.ui.R.string.sns_errors_generic_default_try_again, Toast.LENGTH_SHORT)
        }
    }

    override val viewModel: ConsumablesBattleSkipViewModel get() = battleSkipViewModel

    companion object {
        /**
         * Packs the forfeit flag and the parcelable args into one bundle, then shows the dialog
         * under a fixed tag in the given manager.
         */
        fun showDialog(manager: FragmentManager, args: ConsumablesBattleSkipArgs, enableForfeit: Boolean) {
            val dialog = ConsumablesBattleSkipFragment().apply {
                arguments = bundleOf(
                    ARGS_KEY_ENABLE_FORFEIT to enableForfeit
                ).apply {
                    putParcelable(ARGS_KEY_DATA, args)
                }
            }
            dialog.show(manager, TAG_BATTLE_SKIP)
        }

        private const val TAG_BATTLE_SKIP = "tag:ConsumablesUseBattleSkipFragment"
        private const val ARGS_KEY_ENABLE_FORFEIT = "args:enableForfeit"
        private const val ARGS_KEY_DATA = "data_parcelable"
    }
}
