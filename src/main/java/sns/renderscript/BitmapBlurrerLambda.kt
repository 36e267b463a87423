/*
 * Bundles many unrelated no-argument actions behind one function type, each selected by the
 * integer classId passed in at construction. invoke runs only the chosen branch against the stored
 * context. Some branches create objects or components, some start activities, show dialogs or open
 * router URIs and return Unit, and others read package, build, device or locale information. The
 * result type differs per branch, so a caller must know which id it used in order to cast the
 * return value.
 */
package sns.renderscript

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.os.Build
import android.provider.Settings
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import com.rensavik.android.activity.DisplayNameActivity
import com.rensavik.android.activity.FollowNearbyActivity
import com.rensavik.android.activity.FullScreenImageActivity
import com.rensavik.android.analytics.HoneyReferrer
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.commons.HornetBadgeSharedPrefs
import com.rensavik.android.discover.guys.search.FiltersPresenterRouter2_1
import com.rensavik.android.features.honey_streak.HoneyStreakActivity
import com.rensavik.android.features.onboarding.signup_email.EmailAlreadyTakenDialog
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.onboarding.OnboardingInterestsActivity
import com.rensavik.android.product.honey.purchase.HoneyPurchaseUtil
import com.rensavik.android.services.UriRouterService
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.recharge.RechargeComponent
import io.wondrous.sns.services.AndroidServiceLocator
import sns.currency.ruby.info.RubyCurrencyInfoComponent
import sns.data.db.SnsDatabaseComponent
import sns.profile.view.R

/**
 * Several lambda bodies that share one class; [classId] picks the body to run.
 */
class BitmapBlurrerLambda(
    private val context: Context,
    private val classId: Int
) : () -> Any? {

    override fun invoke(): Any? = when (classId) {
        // Same guarded creation as BitmapBlurrer: null if the ABI check fails or RenderScript
        // throws.
        0 -> if (RenderScriptGuard.canUseRenderScript) {
            try {
                RenderScript.create(context)
            } catch (e: RSRuntimeException) {
                null
            }
        } else {
            null
        }

        1 -> HornetBadgeSharedPrefs(context)
        2 -> FiltersPresenterRouter2_1(context)
        // Only an Activity context can go back; other contexts do nothing, and Unit is returned
        // either way.
        3 -> {
            (context as? Activity)?.onBackPressed()
            Unit
        }

        // Branches that end in startActivity return its Unit result.
        4 -> {
            SimpleDi.getOwnProfileId()
            context.startActivity(Intent(context, DisplayNameActivity::class.java))
        }

        5 -> context.startActivity(
            Intent(context, HoneyStreakActivity::class.java).putExtra("campaignId", "campaingId")
        )

        6 -> context.startActivity(Intent(context, FollowNearbyActivity::class.java))
        7 -> context.startActivity(
            FullScreenImageActivity.build(
                context = context,
                imageUrl = "placeholder",
                contentDescription = ""
            )
        )

        8 -> context.startActivity(Intent(context, OnboardingInterestsActivity::class.java))
        9 -> {
            (context as? Activity)?.let { activity ->
                EmailAlreadyTakenDialog.show(
                    activity = activity,
                    email = "user@mail.example",
                    onCreateAccountClicked = {},
                    onCancel = {},
                )
            }
            Unit
        }

        // Shows the purchase sheet only when both a router and a client session exist; otherwise
        // nothing happens.
        10 -> {
            SimpleDi.router()?.let { router ->
                SimpleDi.client()?.session?.let { session ->
                    val paywall = HoneyPaywall(referrer = "debug")
                    HoneyPurchaseUtil.showPurchaseBottomSheet(
                        router,
                        HoneyReferrer(paywall),
                        UriRouterService(router, context, session),
                        paywall,
                        true,
                    )
                }
            }
            Unit
        }

        // Routes through the app's URI router instead of starting an activity directly.
        11 -> {
            SimpleDi.router(context).openUri("hrnt://terms-of-service", null)
            Unit
        }

        12 -> {
            SimpleDi.router(context).openUri("hrnt://privacy-policy", null)
            Unit
        }

        13 -> {
            SimpleDi.router(context).openUri("https://app.example/about/terms-of-service/", null)
            Unit
        }

        14 -> context.packageName
        // Reads BUILD_TYPE from the app's generated BuildConfig by reflection. If the class or
        // field is missing or is not a String, it falls back to the debuggable flag, giving
        // "debug" or "release".
        15 -> runCatching {
            Class.forName("${context.packageName}.BuildConfig")
                .getDeclaredField("BUILD_TYPE").get(null) as? String
        }.getOrNull() ?: if (context.packageManager.getApplicationInfo(context.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            "debug"
        } else {
            "release"
        }
        // versionName can be null when the manifest sets none.
        16 -> context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // From API 28 the long version code is used, which includes the major version; older
        // devices widen the int code.
        17 -> context.packageManager.getPackageInfo(context.packageName, 0).let { packageInfo ->
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        }

        18 -> (context.packageManager.getApplicationInfo(
            context.packageName,
            0
        ).flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)

        // A generated id makes the container uniquely addressable, which fragment transactions
        // need to target it.
        19 -> FragmentContainerView(context).apply { id = View.generateViewId() }
        20 -> {
            val typedValue = TypedValue()
            // If the theme defines the attribute, a non-zero resourceId means it points at a color
            // resource, and zero means the color is stored inline in data. Without the attribute,
            // the library's default tint is used.
            if (context.theme.resolveAttribute(R.attr.snsProfileTagIconColor, typedValue, true)) {
                if (typedValue.resourceId != 0) {
                    ContextCompat.getColorStateList(context, typedValue.resourceId)
                } else {
                    ColorStateList.valueOf(typedValue.data)
                }
            } else {
                ContextCompat.getColorStateList(context, R.color.sns_profile_tag_icon_tint)
            }
        }

        // Both dependencies come from the SNS service locator found through this context.
        21 -> RechargeComponent.newBuilder()
            .apply {
                dataComponent(
                    AndroidServiceLocator.requireSnsLocator(context)
                        .requireService(SnsDataComponent::class.java)
                )
                logger(
                    AndroidServiceLocator.requireSnsLocator(context)
                        .requireService(SnsLogger::class.java)
                )
            }
            .build()

        22 -> RubyCurrencyInfoComponent.newBuilder()
            .apply {
                context(context)
                currencyCode()
            }
            .build()

        23 -> AndroidServiceLocator.requireSnsLocator(context)
            .requireService(SnsDatabaseComponent::class.java)

        24 -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        25 -> Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        // Branch 26 gives only the first, preferred locale, such as "en_US". Any other classId,
        // including negatives, falls to the last branch, which lists every configured locale as
        // strings.
        26 -> context.resources.configuration.locales.get(0).toString()
        else -> context.resources.configuration.locales.let { locales ->
            List(locales.size()) { locales.get(it) }
        }.map { it.toString() }
    }
}
