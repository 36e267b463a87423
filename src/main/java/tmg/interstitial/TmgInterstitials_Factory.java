package tmg.interstitial;

import com.selvetor.safety.SafetyPledgeInterstitial;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.wondrous.sns.ui.fragments.permissions.rationale.NotificationPermissionsInterstitial;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgInterstitials_Factory implements Factory<TmgInterstitials> {
  private final Provider<SafetyPledgeInterstitial> safetyPledgeInterstitialProvider;

  private final Provider<NotificationPermissionsInterstitial> notificationPermissionsInterstitialProvider;

  public TmgInterstitials_Factory(
      Provider<SafetyPledgeInterstitial> safetyPledgeInterstitialProvider,
      Provider<NotificationPermissionsInterstitial> notificationPermissionsInterstitialProvider) {
    this.safetyPledgeInterstitialProvider = safetyPledgeInterstitialProvider;
    this.notificationPermissionsInterstitialProvider = notificationPermissionsInterstitialProvider;
  }

  @Override
  public TmgInterstitials get() {
    return newInstance(safetyPledgeInterstitialProvider.get(), notificationPermissionsInterstitialProvider.get());
  }

  public static TmgInterstitials_Factory create(
      Provider<SafetyPledgeInterstitial> safetyPledgeInterstitialProvider,
      Provider<NotificationPermissionsInterstitial> notificationPermissionsInterstitialProvider) {
    return new TmgInterstitials_Factory(safetyPledgeInterstitialProvider, notificationPermissionsInterstitialProvider);
  }

  public static TmgInterstitials newInstance(SafetyPledgeInterstitial safetyPledgeInterstitial,
      NotificationPermissionsInterstitial notificationPermissionsInterstitial) {
    return new TmgInterstitials(safetyPledgeInterstitial, notificationPermissionsInterstitial);
  }
}
