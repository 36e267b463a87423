/*
 * Shows the age sign-up error screen and, as soon as its view exists, asks for the account to be
 * deleted. The binding set in onCreateView must exist before onViewCreated, which wires the
 * buttons and starts deleteAccount. While the request runs the progress bar shows and the main
 * layout is hidden. Success swaps them back, and failure opens a dialog whose retry runs
 * deleteAccount again and whose cancel restarts the app.
 */
package com.rensavik.android.features.onboarding.signup_age

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.restartApp
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.databinding.FragmentOnboardingAgeSignupErrorBinding
import com.rensavik.android.discover.guys.commons.DialogHelperBuilder
import com.rensavik.android.models.net.request.profile.DeleteAccountRequest
import com.rensavik.android.net.launch
import com.rensavik.commons.extensions.setOnClick

class AgeSignUpErrorFragment : BaseFragment(R.layout.fragment_onboarding_age_signup_error) {

    // View binding
    lateinit var binding: FragmentOnboardingAgeSignupErrorBinding

    // View model
    private val viewModel: AgeSignUpErrorViewModel by viewModels()

    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment returns the root itself, so it is inflated without attaching to the
        // container; binding is lateinit, so any use before this line throws.
        binding = FragmentOnboardingAgeSignupErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gotItButton.setOnClick {
            restartApp(activity, SimpleDi.prefsDecorator(view.context))
        }

        binding.learnMoreButton.setOnClick { }

        // Deletion starts on every view creation, so a recreated view sends the request again.
        deleteAccount()
    }

    fun deleteAccount() {
        // Loading state comes first, and on failure the main layout stays hidden behind the
        // dialog, since only the success callback shows it.
        binding.progressBar.isVisible = true
        binding.mainLayout.isVisible = false
        val interactor = DeleteAccountInteractor()
        val request = DeleteAccountRequest("")
        val onFailure: (Throwable) -> Unit = {
            binding.progressBar.isVisible = false
            activity?.let { hostActivity ->
                val builder = DialogHelperBuilder(hostActivity)
                // Retry re-enters this method, which restores the loading state and builds a new
                // interactor and request.
                builder.positive(R.string.global_retry) { deleteAccount() }
                builder.negative(R.string.cancel) {
                    // With no context, because the fragment is detached, cancel returns without
                    // restarting the app.
                    val prefsHelper = SimpleDi.prefsDecorator(context ?: return@negative)
                    restartApp(activity, prefsHelper)
                }
                // When build returns null no dialog appears; a throwable without a message falls
                // back to the generic error text.
                builder.build()
                    ?.setMessage(it.message ?: getString(R.string.global_error_generic))
                    ?.show()
            }
        }

        // The same onFailure is given to both deleteAccount and launch, so both failure paths
        // show one dialog.
        viewModel.viewModelScope.launch(
            execute = {
                interactor.deleteAccount(
                    request,
                    {
                        binding.progressBar.isVisible = false
                        binding.mainLayout.isVisible = true
                    },
                    onFailure,
                )
            },
            onError = onFailure,
        )
    }

    companion object
}
