/*
 * Dagger component wiring for the bingo feature. A Builder collects a data component, an economy
 * manager, a context and an image loader, and build yields an SnsBingoComponentImpl. Its providers
 * pull repositories and the economy from the data component on demand. From that parent, a
 * fragment factory creates one FragmentComponentImpl per fragment, and that component creates
 * received-gift dialog components. Each dialog component builds a view-model factory from the
 * parent's providers plus arguments read from the fragment, then injects a dialog fragment's image
 * loader, view model and theme. Child components keep a reference to their parent and reuse its
 * providers rather than copying them.
 */
package sns.bingo;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selvetor.di.viewmodel.TypedViewModelFactory;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.BingoRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.economy.SnsEconomy;

import sns.bingo.receivedgift.ReceivedGiftDialogComponent;
import sns.bingo.receivedgift.ReceivedGiftDialogFragment;
import sns.bingo.receivedgift.ReceivedGiftDialogModule_ProvidesArgsFactory;
import sns.bingo.receivedgift.ReceivedGiftViewModel;
import sns.bingo.receivedgift.ReceivedGiftViewModel_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.economy.SnsEconomyManager;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSnsBingoComponent {
  private DaggerSnsBingoComponent() {
  }

  // Each call returns a fresh Builder, so settings never carry over from one component to the
  // next.
  public static SnsBingoComponent.Builder builder() {
    return new Builder();
  }

  // Mutable holder for the four required inputs. Setters return this for chaining and may be
  // called in any order before build.
  public static final class Builder implements SnsBingoComponent.Builder {
    public SnsDataComponent snsDataComponent;

    public SnsEconomyManager economyManager;

    public Context context;

    public SnsImageLoader imageLoader;

    @Override
    public SnsBingoComponent.Builder dataComponent(SnsDataComponent snsDataComponent) {
      // Unlike economyManager and imageLoader, null is accepted here and is only rejected later by
      // build's requirement check.
      this.snsDataComponent = snsDataComponent;
      return this;
    }

    @Override
    public SnsBingoComponent.Builder economyManager(SnsEconomyManager economyManager) {
      // Rejects null at once through Dagger's Preconditions, so a null economy manager fails at
      // the setter rather than at build.
      this.economyManager = Preconditions.checkNotNull(economyManager);
      return this;
    }

    @Override
    public SnsBingoComponent.Builder context(Context context) {
      // Null is not rejected here either; build reports it as a missing requirement.
      this.context = context;
      return this;
    }

    @Override
    public SnsBingoComponent.Builder imageLoader(SnsImageLoader imageLoader) {
      this.imageLoader = Preconditions.checkNotNull(imageLoader);
      return this;
    }

    @Override
    public SnsBingoComponent build() {
      // The checks run in this order, and each throws if its value is still null. When several
      // inputs are missing, the error names the context first.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(imageLoader, SnsImageLoader.class);
      Preconditions.checkBuilderRequirement(economyManager, SnsEconomyManager.class);
      Preconditions.checkBuilderRequirement(snsDataComponent, SnsDataComponent.class);
      return new SnsBingoComponentImpl(snsDataComponent, imageLoader, economyManager);
    }
  }

  // Root component for one build. It holds the providers that every fragment and dialog component
  // created from it reuses.
  public static final class SnsBingoComponentImpl extends SnsBingoComponent {
    /**
     * Self-reference handed to child factories so that they can reach this component's providers.
     */
    public final SnsBingoComponentImpl snsBingoComponentImpl = this;

    public final SnsEconomyManager economyManager;

    public final SnsImageLoader imageLoader;

    public final Provider<SnsProfileRepository> profileProvider;

    public final Provider<GiftsRepository> giftsProvider;

    public final Provider<BingoRepository> bingoRepoProvider;

    public final Provider<ConfigRepository> configProvider;

    public final Provider<SnsEconomy> snsEconomyProvider;

    public final SnsBingoProvideModule_ProvidesCurrencyFormatterFactory providesCurrencyFormatterProvider;

    public SnsBingoComponentImpl(SnsDataComponent snsDataComponent, SnsImageLoader imageLoader,
        SnsEconomyManager economyManager) {

      this.economyManager = economyManager;
      this.imageLoader = imageLoader;
      // These providers keep no cache: each get asks the data component again, so the data
      // component decides whether instances are shared.
      this.profileProvider = new ProfileProvider(snsDataComponent);
      this.giftsProvider = new GiftsProvider(snsDataComponent);
      this.bingoRepoProvider = new BingoRepoProvider(snsDataComponent);
      this.configProvider = new ConfigProvider(snsDataComponent);
      this.snsEconomyProvider = new SnsEconomyProvider(snsDataComponent);
      // The currency formatter factory receives the economy manager through an InstanceFactory,
      // which returns that same object on every get.
      this.providesCurrencyFormatterProvider = new SnsBingoProvideModule_ProvidesCurrencyFormatterFactory((InstanceFactory) InstanceFactory.create(economyManager));

    }

    @Override
    public SnsBingoComponent.FragmentComponent.Factory fragmentFactory() {
      // Builds a new factory on each call, but every such factory shares this component's
      // providers.
      return new FragmentComponentFactory(snsBingoComponentImpl);
    }

    /**
     * Forwards to the data component's profile accessor. The gifts, bingo, config and economy
     * providers below follow the same pattern, each with its own accessor.
     */
    public static final class ProfileProvider implements Provider<SnsProfileRepository> {
      public final SnsDataComponent snsDataComponent;

      public ProfileProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public SnsProfileRepository get() {
        SnsProfileRepository repository = snsDataComponent.profile();
        // Throws a NullPointerException when the data component yields null, so a missing binding
        // fails at the point where the value is used.
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    public static final class GiftsProvider implements Provider<GiftsRepository> {
      public final SnsDataComponent snsDataComponent;

      public GiftsProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public GiftsRepository get() {
        GiftsRepository repository = snsDataComponent.gifts();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    public static final class BingoRepoProvider implements Provider<BingoRepository> {
      public final SnsDataComponent snsDataComponent;

      public BingoRepoProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public BingoRepository get() {
        BingoRepository repository = snsDataComponent.bingoRepo();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    public static final class ConfigProvider implements Provider<ConfigRepository> {
      public final SnsDataComponent snsDataComponent;

      public ConfigProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public ConfigRepository get() {
        ConfigRepository repository = snsDataComponent.config();
        Preconditions.checkNotNullFromComponent(repository);
        return repository;
      }
    }

    public static final class SnsEconomyProvider implements Provider<SnsEconomy> {
      public final SnsDataComponent snsDataComponent;

      public SnsEconomyProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public SnsEconomy get() {
        SnsEconomy economy = snsDataComponent.snsEconomy();
        Preconditions.checkNotNullFromComponent(economy);
        return economy;
      }
    }
  }

  // Binds a fragment to a new FragmentComponentImpl: the parent is shared, while the fragment is
  // specific to each create call.
  public static final class FragmentComponentFactory implements SnsBingoComponent.FragmentComponent.Factory {
    public final SnsBingoComponentImpl snsBingoComponentImpl;

    public FragmentComponentFactory(SnsBingoComponentImpl snsBingoComponentImpl) {
      this.snsBingoComponentImpl = snsBingoComponentImpl;
    }

    @Override
    public SnsBingoComponent.FragmentComponent create(Fragment fragment) {
      return new FragmentComponentImpl(snsBingoComponentImpl, fragment);
    }
  }

  public static final class SnsBingoBottomSheetComponentImpl implements SnsBingoBottomSheetComponent {
  }

  // Per-fragment component that exposes its fragment both directly and as a provider for argument
  // factories.
  public static final class FragmentComponentImpl implements SnsBingoComponent.FragmentComponent {
    public final SnsBingoComponentImpl snsBingoComponentImpl;

    public final FragmentComponentImpl fragmentComponentImpl = this;

    public final Fragment fragment;

    public final InstanceFactory fragmentProvider;

    public FragmentComponentImpl(SnsBingoComponentImpl snsBingoComponentImpl,
        Fragment fragment) {
      this.snsBingoComponentImpl = snsBingoComponentImpl;
      this.fragment = fragment;
      // Wrapping the fragment in an InstanceFactory lets argument factories receive it through the
      // Provider interface; get returns this same fragment every time.
      this.fragmentProvider = (InstanceFactory) InstanceFactory.create(fragment);

    }

    @Override
    public ReceivedGiftDialogComponent receivedGiftComponent() {
      // Each call builds a new dialog component, and with it a new view-model factory chain.
      return new ReceivedGiftDialogComponentImpl(snsBingoComponentImpl, fragmentComponentImpl);
    }
  }

  // Wires the main bingo view-model factory. Arguments come from this fragment. Repositories,
  // economy and currency formatter come from the parent. The two use cases come from their shared
  // factories, each of which still creates a new use case on every get.
  public static final class SnsBingoMainComponentImpl implements SnsBingoMainComponent {
    public final SnsBingoViewModel_Factory snsBingoViewModelProvider;

    public SnsBingoMainComponentImpl(SnsBingoComponentImpl snsBingoComponentImpl,
        FragmentComponentImpl fragmentComponentImpl) {
      SnsBingoMainModule_ProvidesBingoArgsFactory providesBingoArgsProvider = new SnsBingoMainModule_ProvidesBingoArgsFactory(fragmentComponentImpl.fragmentProvider);
      this.snsBingoViewModelProvider = new SnsBingoViewModel_Factory(providesBingoArgsProvider, snsBingoComponentImpl.bingoRepoProvider, snsBingoComponentImpl.configProvider, snsBingoComponentImpl.profileProvider, snsBingoComponentImpl.snsEconomyProvider, snsBingoComponentImpl.providesCurrencyFormatterProvider, BingoAchievedUseCase_Factory.create(), BingoEndTimerUseCase_Factory.create());

    }

  }

  // Received-gift dialog component. Its view-model factory reads arguments from the owning
  // fragment and takes the profile and gift repositories from the parent.
  public static final class ReceivedGiftDialogComponentImpl implements ReceivedGiftDialogComponent {
    public final SnsBingoComponentImpl snsBingoComponentImpl;

    public final FragmentComponentImpl fragmentComponentImpl;

    public final ReceivedGiftViewModel_Factory receivedGiftViewModelProvider;

    public ReceivedGiftDialogComponentImpl(SnsBingoComponentImpl snsBingoComponentImpl,
        FragmentComponentImpl fragmentComponentImpl) {
      this.snsBingoComponentImpl = snsBingoComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
      ReceivedGiftDialogModule_ProvidesArgsFactory providesArgsProvider = new ReceivedGiftDialogModule_ProvidesArgsFactory(fragmentComponentImpl.fragmentProvider);
      this.receivedGiftViewModelProvider = new ReceivedGiftViewModel_Factory(providesArgsProvider, snsBingoComponentImpl.profileProvider, snsBingoComponentImpl.giftsProvider);

    }

    @Override
    public void inject(ReceivedGiftDialogFragment fragment) {
      fragment.imageLoader = snsBingoComponentImpl.imageLoader;
      // ViewModelProvider calls this factory only when the fragment's store holds no
      // ReceivedGiftViewModel yet; otherwise it returns the stored one, so repeated injections
      // share a single view model.
      TypedViewModelFactory<ReceivedGiftViewModel> viewModelFactory = new TypedViewModelFactory<>(receivedGiftViewModelProvider);
      // The view model is scoped to the fragment this component was created for.
      ReceivedGiftViewModel viewModel = new ViewModelProvider(fragmentComponentImpl.fragment, viewModelFactory).get(ReceivedGiftViewModel.class);
      // Throws a NullPointerException if the provider chain produced null.
      Preconditions.checkNotNullFromProvides(viewModel);
      fragment.viewModel = viewModel;
      // The theme starts from a base theme attribute and carries an overlay attribute plus a
      // default and a Vpaas overlay style; build combines them into the theme that is injected.
      SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsBingoReceivedGiftBottomSheetTheme);
      builder.overlayThemeAttrId = R.attr.snsBingoReceivedGiftBottomSheetThemeOverlay;
      builder.defaultOverlayResId = R.style.Sns_Bingo_BottomSheet_ReceivedGift_Theme;
      builder.vpaasOverlayResId = R.style.Sns_Bingo_BottomSheet_ReceivedGift_Theme_Vpaas;
      fragment.injectedTheme = builder.build();
    }
  }
}
