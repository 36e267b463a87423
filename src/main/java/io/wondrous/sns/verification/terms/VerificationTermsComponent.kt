/*
 * Dagger subcomponent for the verification terms screen. Its module reads an optional flow type
 * from the hosting activity's intent.
 */
package io.wondrous.sns.verification.terms

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.selvetor.verification.model.VerificationFlowType
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [VerificationTermsComponent.TermsModule::class])
interface VerificationTermsComponent
{
    @Module
    object TermsModule
    {
        @Provides
        fun providesVerificationFlowType(activity: FragmentActivity): VerificationFlowType?
        {
            // From Android 13 (Tiramisu) the typed getSerializableExtra is used. Older versions
            // use the untyped call with a safe cast, so a missing or wrong-typed extra yields
            // null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent.getSerializableExtra("flowType", VerificationFlowType::class.java)
            } else {
                activity.intent.getSerializableExtra("flowType") as? VerificationFlowType
            }
        }
    }

    fun inject(frag: VerificationTermsFragment)
    fun inject(frag: VerificationTermsActivity)
}
