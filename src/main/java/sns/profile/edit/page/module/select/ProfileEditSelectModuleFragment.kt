/*
 * Base for profile-edit pages that let the user pick from a list. After the view is created it
 * adds the select widget, builds the adapter with a subclass-supplied formatter, and wires view
 * model streams to the page: state updates replace the adapter's contents, success continues the
 * flow, errors show a single dialog, and the loading state drives the host's loader. Row taps go
 * to the view model, and the page's confirm event triggers submission. The view model owns the
 * selection and the adapter only mirrors it.
 */
package sns.profile.edit.page.module.select

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.Serializable
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.R
import sns.profile.edit.page.module.ProfileCommonDialogFactory
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView

/**
 * Profile edit page that shows a list of items to select from.
 */
abstract class ProfileEditSelectModuleFragment<T : Serializable> : ProfileModuleFragment() {

    internal abstract val config: ProfileEditSelectModule<T>

    internal abstract val viewModel: ProfileEditSelectViewModel<T>

    private lateinit var adapter: ProfileEditSelectAdapter<T>
    private lateinit var dialogFactory: ProfileCommonDialogFactory

    final override fun onResume() {
        super.onResume()
        with(requireCallback()) {
            // Posted to the view so the next button is updated on a later pass of the main thread
            // instead of inside onResume itself.
            requireView().post {
                with(navView.nextButton) {
                    setText(buttonNameFromTrigger(triggerName))
                    isVisible = true
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView() as ProfileEditPageView).addWidget(R.layout.sns_profile_edit_select_single)
        dialogFactory = ProfileCommonDialogFactory(requireContext(), viewLifecycleOwner)

        // Taps go straight to the view model, and the list changes only when a new state comes
        // back through bindState.
        adapter = ProfileEditSelectAdapter(
            formatter = createFormatter(),
            listener = viewModel::onItemSelected
        )

        view.findViewById<RecyclerView>(R.id.sns_profile_edit_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@ProfileEditSelectModuleFragment.adapter
        }

        val callback = requireCallback()
        with(callback) {
            observe(viewModel.state, ::bindState)
            observe(viewModel.finishWithSuccess) { callback.flowContinue() }
            observe(viewModel.showGenericError) {
                val dialog = MaterialAlertDialogBuilder(dialogFactory.context)
                    .setMessage(sns.common.ui.R.string.sns_errors_generic_default_try_again)
                    .setPositiveButton(sns.common.ui.R.string.sns_btn_okay, null)
                    .create()
                // replace any dialog that is still showing
                dialogFactory.dialog?.dismiss()
                dialogFactory.dialog = null
                dialog.show()
                // Keeping a reference lets the next error dismiss this dialog before it shows its
                // own.
                dialogFactory.dialog = dialog
            }
            observe(viewModel.showLoading, callback::showLoading)
            observeResumed(confirm) {
                // Emits on the view model's submit stream, and the result comes back through
                // finishWithSuccess or showGenericError.
                viewModel.submit.onNext(Unit)
            }
        }
    }

    abstract fun createFormatter(): ProfileEditSelectAdapter.Formatter<T>

    private fun bindState(state: ProfileEditSelectViewModel.State<T>) {
        // The button label is refreshed on every state emission, not only in onResume.
        requireCallback().navView.nextButton.text = getString(
            buttonNameFromTrigger(triggerName)
        )
        with(adapter) {
            // Both collections are cleared before being refilled, so each state fully replaces the
            // previous list and selection, and notifyDataSetChanged rebinds every row because this
            // adapter does no diffing.
            selectedItems.clear()
            items.clear()

            selectedItems.addAll(state.selectedItems)
            items.addAll(state.items)

            notifyDataSetChanged()
        }
    }
}
