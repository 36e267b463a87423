/*
 * Dagger factory that, on each get, takes the activity from its provider and returns the flowType
 * serializable extra from that activity's intent, or null.
 */
package io.wondrous.sns.verification.terms

import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.selvetor.verification.model.VerificationFlowType
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class VerificationTermsComponent_TermsModule_ProvidesVerificationFlowTypeFactory(activityProvider: Factory<FragmentActivity>) : Factory<VerificationFlowType?>
{
    private val activityProvider: Provider<FragmentActivity> = activityProvider

    override fun `get`(): VerificationFlowType? {
        val instance: Activity = activityProvider.get()
        // From Android 13 the typed overload checks the class itself. Before that, the safe cast
        // turns a missing or mismatched extra into null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return instance.getIntent().getSerializableExtra("flowType",
                VerificationFlowType::class.java) as VerificationFlowType?
        } else {
            return instance.getIntent().getSerializableExtra("flowType") as? VerificationFlowType
        }
    }
}
