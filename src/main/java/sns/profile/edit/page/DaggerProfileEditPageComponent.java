/*
 * Assembles the profile-edit screen's object graph and exposes it as a fragment factory keyed by
 * fragment class. A caller gets a Builder from builder(), sets the repositories, the formatters
 * component and the optional places component, modules provider and theme, then calls create(),
 * which checks the four required inputs and builds ProfileEditPageComponentImpl. That constructor
 * runs initialize() once, which wires every provider field in an order where each field is set
 * before anything that reads it. fragmentFactory() then packs the 27 fragment-class-to-provider
 * pairs into a read-only map and hands it to SnsDaggerFragmentFactory. Each formatter provider
 * asks the shared SnsProfileFormattersComponent for its formatter again on every get().
 */
package sns.profile.edit.page;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.places.SnsPlacesComponent;
import io.wondrous.sns.profile.view.utils.SnsLocaleFormatter;
import io.wondrous.sns.theme.SnsTheme;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import sns.dagger.fragment.SnsDaggerFragmentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.profile.edit.page.content.ProfilePageMainViewModel_Factory;
import sns.profile.edit.page.content.ProfilePageMainViewModel_Factory_Impl;
import sns.profile.edit.page.module.ProfileEditInfoModuleFragment;
import sns.profile.edit.page.module.ProfileEditInfoModuleFragment_Factory;
import sns.profile.edit.page.module.ProfileEditSuccessModuleFragment;
import sns.profile.edit.page.module.ProfileEditSuccessModuleFragment_Factory;
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeModuleFragment;
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeModuleFragment_Factory;
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeViewModel_Factory;
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeViewModel_Factory_Impl;
import sns.profile.edit.page.module.age.ProfileEditAgeModuleFragment;
import sns.profile.edit.page.module.age.ProfileEditAgeModuleFragment_Factory;
import sns.profile.edit.page.module.age.ProfileEditAgeViewModel_Factory;
import sns.profile.edit.page.module.age.ProfileEditAgeViewModel_Factory_Impl;
import sns.profile.edit.page.module.bodytype.ProfileEditBodyTypeModuleFragment;
import sns.profile.edit.page.module.bodytype.ProfileEditBodyTypeModuleFragment_Factory;
import sns.profile.edit.page.module.bodytype.ProfileEditBodyTypeViewModel_Factory;
import sns.profile.edit.page.module.bodytype.ProfileEditBodyTypeViewModel_Factory_Impl;
import sns.profile.edit.page.module.children.ProfileEditChildrenModuleFragment;
import sns.profile.edit.page.module.children.ProfileEditChildrenModuleFragment_Factory;
import sns.profile.edit.page.module.children.ProfileEditChildrenViewModel_Factory;
import sns.profile.edit.page.module.children.ProfileEditChildrenViewModel_Factory_Impl;
import sns.profile.edit.page.module.education.ProfileEditEducationModuleFragment;
import sns.profile.edit.page.module.education.ProfileEditEducationModuleFragment_Factory;
import sns.profile.edit.page.module.education.ProfileEditEducationViewModel_Factory;
import sns.profile.edit.page.module.education.ProfileEditEducationViewModel_Factory_Impl;
import sns.profile.edit.page.module.ethnicity.ProfileEditEthnicityModuleFragment;
import sns.profile.edit.page.module.ethnicity.ProfileEditEthnicityModuleFragment_Factory;
import sns.profile.edit.page.module.ethnicity.ProfileEditEthnicityViewModel_Factory;
import sns.profile.edit.page.module.ethnicity.ProfileEditEthnicityViewModel_Factory_Impl;
import sns.profile.edit.page.module.gender.GenderSelectionFragment;
import sns.profile.edit.page.module.gender.GenderSelectionFragment_Factory;
import sns.profile.edit.page.module.gender.ProfileEditGenderModuleFragment;
import sns.profile.edit.page.module.gender.ProfileEditGenderModuleFragment_Factory;
import sns.profile.edit.page.module.gender.ProfileEditGenderPageOtherFragment;
import sns.profile.edit.page.module.gender.ProfileEditGenderPageOtherFragment_Factory;
import sns.profile.edit.page.module.gender.ProfileEditGenderPageSimpleFragment;
import sns.profile.edit.page.module.gender.ProfileEditGenderPageSimpleFragment_Factory;
import sns.profile.edit.page.module.gender.ProfileEditGenderViewModel_Factory;
import sns.profile.edit.page.module.gender.ProfileEditGenderViewModel_Factory_Impl;
import sns.profile.edit.page.module.height.ProfileEditHeightModuleFragment;
import sns.profile.edit.page.module.height.ProfileEditHeightModuleFragment_Factory;
import sns.profile.edit.page.module.height.ProfileEditHeightViewModel_Factory;
import sns.profile.edit.page.module.height.ProfileEditHeightViewModel_Factory_Impl;
import sns.profile.edit.page.module.interested.ProfileEditInterestedModuleFragment;
import sns.profile.edit.page.module.interested.ProfileEditInterestedModuleFragment_Factory;
import sns.profile.edit.page.module.interested.ProfileEditInterestedViewModel_Factory;
import sns.profile.edit.page.module.interested.ProfileEditInterestedViewModel_Factory_Impl;
import sns.profile.edit.page.module.interests.ProfileEditInterestsModuleFragment;
import sns.profile.edit.page.module.interests.ProfileEditInterestsModuleFragment_Factory;
import sns.profile.edit.page.module.interests.ProfileEditInterestsViewModel_Factory;
import sns.profile.edit.page.module.interests.ProfileEditInterestsViewModel_Factory_Impl;
import sns.profile.edit.page.module.language.ProfileEditLanguageModuleFragment;
import sns.profile.edit.page.module.language.ProfileEditLanguageModuleFragment_Factory;
import sns.profile.edit.page.module.language.ProfileEditLanguageViewModel_Factory;
import sns.profile.edit.page.module.language.ProfileEditLanguageViewModel_Factory_Impl;
import sns.profile.edit.page.module.location.ProfileEditLocationModuleFragment;
import sns.profile.edit.page.module.location.ProfileEditLocationModuleFragment_Factory;
import sns.profile.edit.page.module.location.ProfileEditLocationModule_ProvidesPlacesComponentFactory;
import sns.profile.edit.page.module.location.ProfileEditLocationViewModel_Factory;
import sns.profile.edit.page.module.location.ProfileEditLocationViewModel_Factory_Impl;
import sns.profile.edit.page.module.lookingfor.ProfileEditLookingForModuleFragment;
import sns.profile.edit.page.module.lookingfor.ProfileEditLookingForModuleFragment_Factory;
import sns.profile.edit.page.module.lookingfor.ProfileEditLookingForViewModel_Factory;
import sns.profile.edit.page.module.lookingfor.ProfileEditLookingForViewModel_Factory_Impl;
import sns.profile.edit.page.module.name.first.ProfileEditFirstNameModuleFragment;
import sns.profile.edit.page.module.name.first.ProfileEditFirstNameModuleFragment_Factory;
import sns.profile.edit.page.module.name.first.ProfileEditFirstNameViewModel_Factory;
import sns.profile.edit.page.module.name.first.ProfileEditFirstNameViewModel_Factory_Impl;
import sns.profile.edit.page.module.name.full.ProfileEditFullNameModuleFragment;
import sns.profile.edit.page.module.name.full.ProfileEditFullNameModuleFragment_Factory;
import sns.profile.edit.page.module.name.full.ProfileEditFullNameViewModel_Factory;
import sns.profile.edit.page.module.name.full.ProfileEditFullNameViewModel_Factory_Impl;
import sns.profile.edit.page.module.orientation.ProfileEditOrientationModuleFragment;
import sns.profile.edit.page.module.orientation.ProfileEditOrientationModuleFragment_Factory;
import sns.profile.edit.page.module.orientation.ProfileEditOrientationViewModel_Factory;
import sns.profile.edit.page.module.orientation.ProfileEditOrientationViewModel_Factory_Impl;
import sns.profile.edit.page.module.religion.ProfileEditReligionModuleFragment;
import sns.profile.edit.page.module.religion.ProfileEditReligionModuleFragment_Factory;
import sns.profile.edit.page.module.religion.ProfileEditReligionViewModel_Factory;
import sns.profile.edit.page.module.religion.ProfileEditReligionViewModel_Factory_Impl;
import sns.profile.edit.page.module.searchGender.ProfileEditSearchGenderModuleFragment;
import sns.profile.edit.page.module.searchGender.ProfileEditSearchGenderModuleFragment_Factory;
import sns.profile.edit.page.module.searchGender.ProfileEditSearchGenderViewModel_Factory;
import sns.profile.edit.page.module.searchGender.ProfileEditSearchGenderViewModel_Factory_Impl;
import sns.profile.edit.page.module.smoking.ProfileEditSmokingModuleFragment;
import sns.profile.edit.page.module.smoking.ProfileEditSmokingModuleFragment_Factory;
import sns.profile.edit.page.module.smoking.ProfileEditSmokingViewModel_Factory;
import sns.profile.edit.page.module.smoking.ProfileEditSmokingViewModel_Factory_Impl;
import sns.profile.edit.page.module.vaccination.ProfileEditVaccinationModuleFragment;
import sns.profile.edit.page.module.vaccination.ProfileEditVaccinationModuleFragment_Factory;
import sns.profile.edit.page.module.vaccination.ProfileEditVaccinationViewModel_Factory;
import sns.profile.edit.page.module.vaccination.ProfileEditVaccinationViewModel_Factory_Impl;
import sns.profile.view.formatter.SnsBodyTypeFormatter;
import sns.profile.view.formatter.SnsCovidVaxStatusFormatter;
import sns.profile.view.formatter.SnsEducationFormatter;
import sns.profile.view.formatter.SnsEthnicityFormatter;
import sns.profile.view.formatter.SnsHasChildrenFormatter;
import sns.profile.view.formatter.SnsHeightFormatter;
import sns.profile.view.formatter.SnsInterestCategoryFormatter;
import sns.profile.view.formatter.SnsInterestFormatter;
import sns.profile.view.formatter.SnsInterestedInFormatter;
import sns.profile.view.formatter.SnsLookingForFormatter;
import sns.profile.view.formatter.SnsOrientationFormatter;
import sns.profile.view.formatter.SnsProfileFormattersComponent;
import sns.profile.view.formatter.SnsReligionFormatter;
import sns.profile.view.formatter.SnsSmokerFormatter;

/**
 * Entry point holding only static members; the private constructor below means it is never
 * instantiated, so every component comes from builder().
 */
@DaggerGenerated
public final class DaggerProfileEditPageComponent {
  private DaggerProfileEditPageComponent() {
  }

  /**
   * Returns a new, empty Builder on each call, so two callers never share builder state; all
   * required setters must be called again on each one before create().
   */
  public static ProfileEditPageComponent.Builder builder() {
    return new Builder();
  }


  /**
   * Mutable collector for the component's inputs; setters return this for chaining, and nothing is
   * validated as a whole until create() runs.
   */
  public static final class Builder implements ProfileEditPageComponent.Builder {
    /**
     * Required; set through profileRepository() and checked in create().
     */
    public SnsProfileRepository profileRepository;

    public ConfigRepository configRepository;

    public SettingsRepository settingsRepository;

    /**
     * Required; the source every formatter provider in the impl pulls from on each get().
     */
    public SnsProfileFormattersComponent snsProfileFormattersComponent;

    /**
     * Optional; may stay null, and later goes into the location fragment factory through
     * InstanceFactory.createNullable.
     */
    public SnsPlacesComponent placesComponent;

    /**
     * Optional; may stay null, and reaches the main page view model factory through
     * createNullable.
     */
    public ProfileEditModulesProvider modulesProvider;

    /**
     * Optional; a null theme is allowed and becomes the value of the shared themeProvider.
     */
    public SnsTheme theme;

    @Override
    public final ProfileEditPageComponent.Builder profileRepository(SnsProfileRepository repository) {
      // requireNonNull throws NullPointerException at this call, so a null repository is rejected
      // at the setter rather than later in create().
      this.profileRepository = Objects.requireNonNull(repository);
      return this;
    }

    @Override
    public final ProfileEditPageComponent.Builder configRepository(ConfigRepository repository) {
      this.configRepository = Objects.requireNonNull(repository);
      return this;
    }

    @Override
    public final ProfileEditPageComponent.Builder settingsRepository(SettingsRepository repository) {
      this.settingsRepository = Objects.requireNonNull(repository);
      return this;
    }

    @Override
    public final ProfileEditPageComponent.Builder formattersComponent(
        SnsProfileFormattersComponent component) {
      this.snsProfileFormattersComponent = Objects.requireNonNull(component);
      return this;
    }

    @Override
    public final ProfileEditPageComponent.Builder placesComponent(@Nullable SnsPlacesComponent component) {
      // No null check here, unlike the required setters; passing null just clears any earlier
      // value.
      this.placesComponent = component;
      return this;
    }

    @Override
    public final ProfileEditPageComponent.Builder modulesProvider(@Nullable ProfileEditModulesProvider modulesProvider) {
      // Stored as given, null included; a later call overwrites an earlier one.
      this.modulesProvider = modulesProvider;
      return this;
    }

    @Override
    public final ProfileEditPageComponent.Builder theme(@Nullable SnsTheme theme) {
      // Stored as given; null means the fragment factories receive a null theme from
      // themeProvider.
      this.theme = theme;
      return this;
    }

    /**
     * Validates and builds; each call makes an independent impl with its own providers, though all
     * impls built from one builder share the same repository and formatter component instances.
     */
    @Override
    public final ProfileEditPageComponent create() {
      // checkBuilderRequirement throws IllegalStateException naming the class if the field is
      // still null, which only happens when its setter was never called, since the setters
      // themselves reject null.
      Preconditions.checkBuilderRequirement(profileRepository, SnsProfileRepository.class);
      Preconditions.checkBuilderRequirement(configRepository, ConfigRepository.class);
      Preconditions.checkBuilderRequirement(settingsRepository, SettingsRepository.class);
      Preconditions.checkBuilderRequirement(snsProfileFormattersComponent, SnsProfileFormattersComponent.class);
      // The impl constructor takes its arguments in a different order from the fields above
      // (formatters first), so a new input must be inserted at the matching position in both this
      // call and the constructor.
      return new ProfileEditPageComponentImpl(snsProfileFormattersComponent, profileRepository, settingsRepository, placesComponent, modulesProvider, theme);
    }
  }

  /**
   * Holds one provider per dependency, all built once in initialize(); fragmentFactory() reads
   * these fields and never reassigns them.
   */
  public static final class ProfileEditPageComponentImpl implements ProfileEditPageComponent {
    /**
     * A single shared InstanceFactory over the possibly null theme; every fragment factory gets
     * this same object.
     */
    public InstanceFactory<SnsTheme> themeProvider;

    /**
     * Raw InstanceFactory around the ProfilePageMainViewModel_Factory_Impl; consumed only by the
     * pager fragment factory.
     */
    public InstanceFactory factoryProvider;

    public SnsProfileEditPagerFragment_Factory snsProfileEditPagerFragmentProvider;

    public ProfileEditInfoModuleFragment_Factory profileEditInfoModuleFragmentProvider;

    public ProfileEditSuccessModuleFragment_Factory profileEditSuccessModuleFragmentProvider;

    /**
     * Wraps the non-null profile repository; nearly every view model factory is built on it, so it
     * must be set before any of them.
     */
    public InstanceFactory<SnsProfileRepository> profileRepositoryProvider;

    /**
     * Formatter providers like this one hold no formatter themselves; each get() asks the
     * formatters component again.
     */
    public Provider<SnsInterestedInFormatter> interestedInFormatterProvider;

    public ProfileEditAboutMeModuleFragment_Factory profileEditAboutMeModuleFragmentProvider;

    public ProfileEditAgeModuleFragment_Factory profileEditAgeModuleFragmentProvider;

    public Provider<SnsHeightFormatter> heightFormatterProvider;

    public ProfileEditHeightModuleFragment_Factory profileEditHeightModuleFragmentProvider;

    public ProfileEditFirstNameModuleFragment_Factory profileEditFirstNameModuleFragmentProvider;

    public ProfileEditFullNameModuleFragment_Factory profileEditFullNameModuleFragmentProvider;

    public ProfileEditInterestedModuleFragment_Factory profileEditInterestedModuleFragmentProvider;

    public ProfileEditSearchGenderModuleFragment_Factory profileEditSearchGenderModuleFragmentProvider;

    /**
     * Wraps the settings repository; used only by the ethnicity, education and language view model
     * factories.
     */
    public InstanceFactory<SettingsRepository> settingsRepositoryProvider;

    public Provider<SnsEthnicityFormatter> ethnicityFormatterProvider;

    public ProfileEditEthnicityModuleFragment_Factory profileEditEthnicityModuleFragmentProvider;

    public Provider<SnsSmokerFormatter> smokerFormatterProvider;

    public ProfileEditSmokingModuleFragment_Factory profileEditSmokingModuleFragmentProvider;

    public Provider<SnsReligionFormatter> religionFormatterProvider;

    public ProfileEditReligionModuleFragment_Factory profileEditReligionModuleFragmentProvider;

    public Provider<SnsHasChildrenFormatter> hasChildrenFormatterProvider;

    public ProfileEditChildrenModuleFragment_Factory profileEditChildrenModuleFragmentProvider;

    public Provider<SnsBodyTypeFormatter> bodyTypeFormatterProvider;

    public ProfileEditBodyTypeModuleFragment_Factory profileEditBodyTypeModuleFragmentProvider;

    public Provider<SnsInterestFormatter> interestFormatterProvider;

    public Provider<SnsInterestCategoryFormatter> interestCategoryFormatterProvider;

    public ProfileEditInterestsModuleFragment_Factory profileEditInterestsModuleFragmentProvider;

    public Provider<SnsCovidVaxStatusFormatter> covidVaxStatusFormatterProvider;

    public ProfileEditVaccinationModuleFragment_Factory profileEditVaccinationModuleFragmentProvider;

    public Provider<SnsEducationFormatter> educationFormatterProvider;

    public ProfileEditEducationModuleFragment_Factory profileEditEducationModuleFragmentProvider;

    public Provider<SnsLookingForFormatter> lookingForFormatterProvider;

    public ProfileEditLookingForModuleFragment_Factory profileEditLookingForModuleFragmentProvider;

    public SnsProfileEditPagerBottomSheetFragment_Factory snsProfileEditPagerBottomSheetFragmentProvider;

    public Provider<SnsOrientationFormatter> orientationFormatterProvider;

    public ProfileEditOrientationModuleFragment_Factory profileEditOrientationModuleFragmentProvider;

    public Provider<SnsLocaleFormatter> localeFormatterProvider;

    public ProfileEditLanguageModuleFragment_Factory profileEditLanguageModuleFragmentProvider;

    public ProfileEditGenderModuleFragment_Factory profileEditGenderModuleFragmentProvider;

    public ProfileEditGenderPageOtherFragment_Factory profileEditGenderPageOtherFragmentProvider;

    public ProfileEditGenderPageSimpleFragment_Factory profileEditGenderPageSimpleFragmentProvider;

    public GenderSelectionFragment_Factory genderSelectionFragmentProvider;

    /**
     * Kept in a field, unlike the other view-model-factory wrappers, which are built inline and
     * passed straight to their fragment factories.
     */
    public InstanceFactory locationViewModelFactoryProvider;

    public ProfileEditLocationModuleFragment_Factory profileEditLocationModuleFragmentProvider;

    /**
     * Private so that only Builder.create(), after its checks, can make an instance; all wiring is
     * delegated to initialize().
     */
    private ProfileEditPageComponentImpl(SnsProfileFormattersComponent snsProfileFormattersComponent,
        SnsProfileRepository profileRepositoryParam, SettingsRepository settingsRepositoryParam,
        SnsPlacesComponent placesComponentParam,
        ProfileEditModulesProvider modulesProviderParam, SnsTheme themeParam) {
      initialize(snsProfileFormattersComponent, profileRepositoryParam, settingsRepositoryParam, placesComponentParam, modulesProviderParam, themeParam);

    }

    /**
     * Each helper here returns a new view model factory over the current
     * profileRepositoryProvider; called before that field is assigned, it would capture null,
     * which is why initialize() sets the field first.
     */
    private ProfileEditFullNameViewModel_Factory profileEditFullNameViewModelFactory() {
      return new ProfileEditFullNameViewModel_Factory(profileRepositoryProvider);
    }

    private ProfileEditFirstNameViewModel_Factory profileEditFirstNameViewModelFactory() {
      return new ProfileEditFirstNameViewModel_Factory(profileRepositoryProvider);
    }

    private ProfileEditHeightViewModel_Factory profileEditHeightViewModelFactory() {
      return new ProfileEditHeightViewModel_Factory(profileRepositoryProvider);
    }

    private ProfileEditAgeViewModel_Factory profileEditAgeViewModelFactory() {
      return new ProfileEditAgeViewModel_Factory(profileRepositoryProvider);
    }

    private ProfileEditAboutMeViewModel_Factory profileEditAboutMeViewModelFactory() {
      return new ProfileEditAboutMeViewModel_Factory(profileRepositoryProvider);
    }

    /**
     * Reads themeProvider when called, so it must run after initialize() assigns that field, as it
     * does near the end.
     */
    private SnsProfileEditPagerBottomSheetFragment_Factory snsProfileEditPagerBottomSheetFragmentFactory(
        ) {
      return new SnsProfileEditPagerBottomSheetFragment_Factory(themeProvider);
    }

    /**
     * Builds the main page view model factory from the nullable modules provider: createNullable
     * wraps it, even if null, and the companion provider factory wraps that wrapper.
     */
    private ProfilePageMainViewModel_Factory profilePageMainViewModelFactory(
        ProfileEditModulesProvider modulesProviderParam) {
      return new ProfilePageMainViewModel_Factory(new ProfileEditPageModule_Companion_ProvidesModulesProviderFactory((InstanceFactory) InstanceFactory.createNullable(modulesProviderParam)));
    }

    /**
     * Builds every provider field in one pass. For each editable module the chain is view model
     * factory, then its _Impl type, then InstanceFactory.create, then the fragment factory
     * together with themeProvider and any formatter provider it needs. Order matters only where a
     * field is read: themeProvider before any fragment factory, profileRepositoryProvider before
     * any view model factory, settingsRepositoryProvider before ethnicity, education and language.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final SnsProfileFormattersComponent snsProfileFormattersComponent,
        final SnsProfileRepository profileRepositoryParam,
        final SettingsRepository settingsRepositoryParam,
        final SnsPlacesComponent placesComponentParam,
        final ProfileEditModulesProvider modulesProviderParam, final SnsTheme themeParam) {
      // createNullable accepts null, unlike InstanceFactory.create, which is what lets the
      // optional theme pass through as null.
      this.themeProvider = (InstanceFactory) InstanceFactory.createNullable(themeParam);
      // The main page view model factory chain is wrapped here so the pager fragment factory on
      // the next line can take it.
      this.factoryProvider = (InstanceFactory) InstanceFactory.create(new ProfilePageMainViewModel_Factory_Impl(profilePageMainViewModelFactory(modulesProviderParam)));
      // The pager fragment factory takes the theme and the main view model factory; both fields
      // are already set above.
      this.snsProfileEditPagerFragmentProvider = new SnsProfileEditPagerFragment_Factory(themeProvider, factoryProvider);
      this.profileEditInfoModuleFragmentProvider = new ProfileEditInfoModuleFragment_Factory(themeProvider);
      this.profileEditSuccessModuleFragmentProvider = new ProfileEditSuccessModuleFragment_Factory(themeProvider);
      // InstanceFactory.create is safe to use here only because the builder guarantees a non-null
      // repository; it is the first line after which the view model helpers may run.
      this.profileRepositoryProvider = (InstanceFactory) InstanceFactory.create(profileRepositoryParam);
      // The about-me helper reads profileRepositoryProvider, set on the line above, so swapping
      // these two lines would wire a null provider.
      this.profileEditAboutMeModuleFragmentProvider = new ProfileEditAboutMeModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditAboutMeViewModel_Factory_Impl(profileEditAboutMeViewModelFactory())), themeProvider);
      this.profileEditAgeModuleFragmentProvider = new ProfileEditAgeModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditAgeViewModel_Factory_Impl(profileEditAgeViewModelFactory())), themeProvider);
      // Created before the height fragment factory on the next line, which takes it as its third
      // argument.
      this.heightFormatterProvider = new HeightFormatterProvider(snsProfileFormattersComponent);
      this.profileEditHeightModuleFragmentProvider = new ProfileEditHeightModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditHeightViewModel_Factory_Impl(profileEditHeightViewModelFactory())), themeProvider, heightFormatterProvider);
      this.profileEditFirstNameModuleFragmentProvider = new ProfileEditFirstNameModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditFirstNameViewModel_Factory_Impl(profileEditFirstNameViewModelFactory())), themeProvider);
      this.profileEditFullNameModuleFragmentProvider = new ProfileEditFullNameModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditFullNameViewModel_Factory_Impl(profileEditFullNameViewModelFactory())), themeProvider);
      this.interestedInFormatterProvider = new InterestedInFormatterProvider(snsProfileFormattersComponent);
      // Built inline rather than through a helper method, but still reads
      // profileRepositoryProvider at this point.
      this.profileEditInterestedModuleFragmentProvider = new ProfileEditInterestedModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditInterestedViewModel_Factory_Impl(new ProfileEditInterestedViewModel_Factory(profileRepositoryProvider))), themeProvider, interestedInFormatterProvider);
      this.profileEditSearchGenderModuleFragmentProvider = new ProfileEditSearchGenderModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditSearchGenderViewModel_Factory_Impl(new ProfileEditSearchGenderViewModel_Factory(profileRepositoryProvider))), themeProvider);
      // Must precede the ethnicity line below, whose view model factory takes the settings
      // provider first and the profile provider second.
      this.settingsRepositoryProvider = (InstanceFactory) InstanceFactory.create(settingsRepositoryParam);
      this.ethnicityFormatterProvider = new EthnicityFormatterProvider(snsProfileFormattersComponent);
      // Ethnicity needs both repositories; argument order here is settings then profile, the
      // reverse of the education and language factories below.
      this.profileEditEthnicityModuleFragmentProvider = new ProfileEditEthnicityModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditEthnicityViewModel_Factory_Impl(new ProfileEditEthnicityViewModel_Factory(settingsRepositoryProvider, profileRepositoryProvider))), themeProvider, ethnicityFormatterProvider);
      this.smokerFormatterProvider = new SmokerFormatterProvider(snsProfileFormattersComponent);
      this.profileEditSmokingModuleFragmentProvider = new ProfileEditSmokingModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditSmokingViewModel_Factory_Impl(new ProfileEditSmokingViewModel_Factory(profileRepositoryProvider))), themeProvider, smokerFormatterProvider);
      this.religionFormatterProvider = new ReligionFormatterProvider(snsProfileFormattersComponent);
      this.profileEditReligionModuleFragmentProvider = new ProfileEditReligionModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditReligionViewModel_Factory_Impl(new ProfileEditReligionViewModel_Factory(profileRepositoryProvider))), themeProvider, religionFormatterProvider);
      this.hasChildrenFormatterProvider = new HasChildrenFormatterProvider(snsProfileFormattersComponent);
      this.profileEditChildrenModuleFragmentProvider = new ProfileEditChildrenModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditChildrenViewModel_Factory_Impl(new ProfileEditChildrenViewModel_Factory(profileRepositoryProvider))), themeProvider, hasChildrenFormatterProvider);
      this.bodyTypeFormatterProvider = new BodyTypeFormatterProvider(snsProfileFormattersComponent);
      this.profileEditBodyTypeModuleFragmentProvider = new ProfileEditBodyTypeModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditBodyTypeViewModel_Factory_Impl(new ProfileEditBodyTypeViewModel_Factory(profileRepositoryProvider))), themeProvider, bodyTypeFormatterProvider);
      this.interestFormatterProvider = new InterestFormatterProvider(snsProfileFormattersComponent);
      this.interestCategoryFormatterProvider = new InterestCategoryFormatterProvider(snsProfileFormattersComponent);
      // The interests fragment is the only one that takes two formatter providers, interest and
      // interest category, in that order.
      this.profileEditInterestsModuleFragmentProvider = new ProfileEditInterestsModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditInterestsViewModel_Factory_Impl(new ProfileEditInterestsViewModel_Factory(profileRepositoryProvider))), themeProvider, interestFormatterProvider, interestCategoryFormatterProvider);
      this.covidVaxStatusFormatterProvider = new CovidVaxStatusFormatterProvider(snsProfileFormattersComponent);
      this.profileEditVaccinationModuleFragmentProvider = new ProfileEditVaccinationModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditVaccinationViewModel_Factory_Impl(new ProfileEditVaccinationViewModel_Factory(profileRepositoryProvider))), themeProvider, covidVaxStatusFormatterProvider);
      this.educationFormatterProvider = new EducationFormatterProvider(snsProfileFormattersComponent);
      // Education takes profile then settings, matching its constructor's parameter order rather
      // than the ethnicity one above.
      this.profileEditEducationModuleFragmentProvider = new ProfileEditEducationModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditEducationViewModel_Factory_Impl(new ProfileEditEducationViewModel_Factory(profileRepositoryProvider, settingsRepositoryProvider))), themeProvider, educationFormatterProvider);
      this.lookingForFormatterProvider = new LookingForFormatterProvider(snsProfileFormattersComponent);
      this.profileEditLookingForModuleFragmentProvider = new ProfileEditLookingForModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditLookingForViewModel_Factory_Impl(new ProfileEditLookingForViewModel_Factory(profileRepositoryProvider))), themeProvider, lookingForFormatterProvider);
      // Runs after themeProvider is set, which the helper reads at call time.
      this.snsProfileEditPagerBottomSheetFragmentProvider = snsProfileEditPagerBottomSheetFragmentFactory();
      this.orientationFormatterProvider = new OrientationFormatterProvider(snsProfileFormattersComponent);
      this.profileEditOrientationModuleFragmentProvider = new ProfileEditOrientationModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditOrientationViewModel_Factory_Impl(new ProfileEditOrientationViewModel_Factory(profileRepositoryProvider))), themeProvider, orientationFormatterProvider);
      this.localeFormatterProvider = new LocaleFormatterProvider(snsProfileFormattersComponent);
      // Language takes both repositories, profile first, plus the locale formatter provider.
      this.profileEditLanguageModuleFragmentProvider = new ProfileEditLanguageModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditLanguageViewModel_Factory_Impl(new ProfileEditLanguageViewModel_Factory(profileRepositoryProvider, settingsRepositoryProvider))), themeProvider, localeFormatterProvider);
      // Gender has a view model factory; the three gender page fragments below need only the
      // theme.
      this.profileEditGenderModuleFragmentProvider = new ProfileEditGenderModuleFragment_Factory((InstanceFactory) InstanceFactory.create(new ProfileEditGenderViewModel_Factory_Impl(new ProfileEditGenderViewModel_Factory(profileRepositoryProvider))), themeProvider);
      this.profileEditGenderPageOtherFragmentProvider = new ProfileEditGenderPageOtherFragment_Factory(themeProvider);
      this.profileEditGenderPageSimpleFragmentProvider = new ProfileEditGenderPageSimpleFragment_Factory(themeProvider);
      this.genderSelectionFragmentProvider = new GenderSelectionFragment_Factory(themeProvider);
      // Location's view model factory goes into a field before use, as the next line passes it by
      // reference.
      this.locationViewModelFactoryProvider = (InstanceFactory) InstanceFactory.create(new ProfileEditLocationViewModel_Factory_Impl(new ProfileEditLocationViewModel_Factory(profileRepositoryProvider)));
      // The places component is wrapped with createNullable, so a component built without one
      // still gets a location fragment factory whose places dependency yields null.
      this.profileEditLocationModuleFragmentProvider = new ProfileEditLocationModuleFragment_Factory(locationViewModelFactoryProvider, new ProfileEditLocationModule_ProvidesPlacesComponentFactory((InstanceFactory) InstanceFactory.createNullable(placesComponentParam)), themeProvider);
    }

    /**
     * Builds a new map and SnsDaggerFragmentFactory on every call, but the provider values are the
     * same field objects each time, so repeated calls share all fragment factories.
     */
    @Override
    public final SnsDaggerFragmentFactory fragmentFactory() {
      // The map a MapBuilder fills (insertion-ordered); its build() step makes `map` below.
      Map contributions = new LinkedHashMap(27);
      // Keys are fragment classes and are all distinct, so no put overwrites another; the 27
      // entries match the initial capacity passed above, and LinkedHashMap keeps this insertion
      // order.
      contributions.put(SnsProfileEditPagerFragment.class, snsProfileEditPagerFragmentProvider);
      contributions.put(ProfileEditInfoModuleFragment.class, profileEditInfoModuleFragmentProvider);
      contributions.put(ProfileEditSuccessModuleFragment.class, profileEditSuccessModuleFragmentProvider);
      contributions.put(ProfileEditAboutMeModuleFragment.class, profileEditAboutMeModuleFragmentProvider);
      contributions.put(ProfileEditAgeModuleFragment.class, profileEditAgeModuleFragmentProvider);
      contributions.put(ProfileEditHeightModuleFragment.class, profileEditHeightModuleFragmentProvider);
      contributions.put(ProfileEditFirstNameModuleFragment.class, profileEditFirstNameModuleFragmentProvider);
      contributions.put(ProfileEditFullNameModuleFragment.class, profileEditFullNameModuleFragmentProvider);
      contributions.put(ProfileEditInterestedModuleFragment.class, profileEditInterestedModuleFragmentProvider);
      contributions.put(ProfileEditSearchGenderModuleFragment.class, profileEditSearchGenderModuleFragmentProvider);
      contributions.put(ProfileEditEthnicityModuleFragment.class, profileEditEthnicityModuleFragmentProvider);
      contributions.put(ProfileEditSmokingModuleFragment.class, profileEditSmokingModuleFragmentProvider);
      contributions.put(ProfileEditReligionModuleFragment.class, profileEditReligionModuleFragmentProvider);
      contributions.put(ProfileEditChildrenModuleFragment.class, profileEditChildrenModuleFragmentProvider);
      contributions.put(ProfileEditBodyTypeModuleFragment.class, profileEditBodyTypeModuleFragmentProvider);
      contributions.put(ProfileEditInterestsModuleFragment.class, profileEditInterestsModuleFragmentProvider);
      contributions.put(ProfileEditVaccinationModuleFragment.class, profileEditVaccinationModuleFragmentProvider);
      contributions.put(ProfileEditEducationModuleFragment.class, profileEditEducationModuleFragmentProvider);
      contributions.put(ProfileEditLookingForModuleFragment.class, profileEditLookingForModuleFragmentProvider);
      contributions.put(SnsProfileEditPagerBottomSheetFragment.class, snsProfileEditPagerBottomSheetFragmentProvider);
      contributions.put(ProfileEditOrientationModuleFragment.class, profileEditOrientationModuleFragmentProvider);
      contributions.put(ProfileEditLanguageModuleFragment.class, profileEditLanguageModuleFragmentProvider);
      contributions.put(ProfileEditGenderModuleFragment.class, profileEditGenderModuleFragmentProvider);
      contributions.put(ProfileEditGenderPageOtherFragment.class, profileEditGenderPageOtherFragmentProvider);
      contributions.put(ProfileEditGenderPageSimpleFragment.class, profileEditGenderPageSimpleFragmentProvider);
      contributions.put(GenderSelectionFragment.class, genderSelectionFragmentProvider);
      contributions.put(ProfileEditLocationModuleFragment.class, profileEditLocationModuleFragmentProvider);
      // With 27 entries the empty branch is never taken here; the result is an unmodifiable view
      // over contributions, which no other code keeps a reference to.
      Map map = contributions.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(contributions);
      // The fragment factory receives only the map; which fragment it can build is decided by
      // whether its class is a key here.
      return new SnsDaggerFragmentFactory(map);
    }

    /**
     * Used only by the interests fragment factory, together with InterestFormatterProvider; it
     * caches nothing, so each get() calls the component afresh.
     */
    public static final class InterestCategoryFormatterProvider implements Provider<SnsInterestCategoryFormatter> {
      /**
       * The component passed to every formatter provider in initialize(); the same instance is
       * shared by all fourteen of these provider classes.
       */
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public InterestCategoryFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsInterestCategoryFormatter get() {
        // Whether repeated calls return the same formatter depends on the component, not on this
        // provider.
        return this.snsProfileFormattersComponent.interestCategoryFormatter();
      }
    }

    /**
     * Second formatter for the interests fragment, passed just before the category provider in its
     * factory call.
     */
    public static final class InterestFormatterProvider implements Provider<SnsInterestFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public InterestFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsInterestFormatter get() {
        // Delegates on every call; no value is stored between calls.
        return this.snsProfileFormattersComponent.interestFormatter();
      }
    }

    /**
     * Consumed by the body type fragment factory only.
     */
    public static final class BodyTypeFormatterProvider implements Provider<SnsBodyTypeFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public BodyTypeFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsBodyTypeFormatter get() {
        // Fetches the body type formatter from the component each time get() runs.
        return this.snsProfileFormattersComponent.bodyTypeFormatter();
      }
    }

    /**
     * Consumed by the children fragment factory only.
     */
    public static final class HasChildrenFormatterProvider implements Provider<SnsHasChildrenFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public HasChildrenFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsHasChildrenFormatter get() {
        // Delegates to the component on each call.
        return this.snsProfileFormattersComponent.hasChildrenFormatter();
      }
    }

    /**
     * Consumed by the religion fragment factory only.
     */
    public static final class ReligionFormatterProvider implements Provider<SnsReligionFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public ReligionFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsReligionFormatter get() {
        // Each get() goes back to the component.
        return this.snsProfileFormattersComponent.religionFormatter();
      }
    }

    /**
     * Consumed by the smoking fragment factory only.
     */
    public static final class SmokerFormatterProvider implements Provider<SnsSmokerFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public SmokerFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsSmokerFormatter get() {
        // Delegates on every call; nothing is held here.
        return this.snsProfileFormattersComponent.smokerFormatter();
      }
    }

    /**
     * Consumed by the ethnicity fragment factory, which also depends on the settings repository.
     */
    public static final class EthnicityFormatterProvider implements Provider<SnsEthnicityFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public EthnicityFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsEthnicityFormatter get() {
        // Fetched from the component on each call.
        return this.snsProfileFormattersComponent.ethnicityFormatter();
      }
    }

    /**
     * Consumed by the interested fragment factory only.
     */
    public static final class InterestedInFormatterProvider implements Provider<SnsInterestedInFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public InterestedInFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsInterestedInFormatter get() {
        // Delegates on every call.
        return this.snsProfileFormattersComponent.interestedInFormatter();
      }
    }

    /**
     * Consumed by the height fragment factory only; the first formatter provider created in
     * initialize().
     */
    public static final class HeightFormatterProvider implements Provider<SnsHeightFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public HeightFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsHeightFormatter get() {
        // Each call goes to the component.
        return this.snsProfileFormattersComponent.heightFormatter();
      }
    }

    /**
     * Consumed by the vaccination fragment factory only.
     */
    public static final class CovidVaxStatusFormatterProvider implements Provider<SnsCovidVaxStatusFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public CovidVaxStatusFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsCovidVaxStatusFormatter get() {
        // Delegates to the component on every call.
        return this.snsProfileFormattersComponent.covidVaxStatusFormatter();
      }
    }

    /**
     * Consumed by the education fragment factory, whose view model also reads settings.
     */
    public static final class EducationFormatterProvider implements Provider<SnsEducationFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public EducationFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsEducationFormatter get() {
        // Fetched from the component on each call.
        return this.snsProfileFormattersComponent.educationFormatter();
      }
    }

    /**
     * Consumed by the looking-for fragment factory only.
     */
    public static final class LookingForFormatterProvider implements Provider<SnsLookingForFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public LookingForFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsLookingForFormatter get() {
        // Each get() delegates to the component.
        return this.snsProfileFormattersComponent.lookingForFormatter();
      }
    }

    /**
     * Consumed by the orientation fragment factory only.
     */
    public static final class OrientationFormatterProvider implements Provider<SnsOrientationFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public OrientationFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsOrientationFormatter get() {
        // Delegates on every call.
        return this.snsProfileFormattersComponent.orientationFormatter();
      }
    }

    /**
     * Consumed by the language fragment factory; it is the only formatter here whose type comes
     * from the profile view utils package.
     */
    public static final class LocaleFormatterProvider implements Provider<SnsLocaleFormatter> {
      public final SnsProfileFormattersComponent snsProfileFormattersComponent;

      public LocaleFormatterProvider(SnsProfileFormattersComponent snsProfileFormattersComponent) {
        this.snsProfileFormattersComponent = snsProfileFormattersComponent;
      }

      @Override
      public final SnsLocaleFormatter get() {
        // Fetched from the shared formatters component on each call, like every other provider
        // above.
        return this.snsProfileFormattersComponent.localeFormatter();
      }
    }
  }
}
