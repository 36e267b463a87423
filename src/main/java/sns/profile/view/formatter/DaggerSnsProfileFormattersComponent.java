/*
 * Supplies the profile view formatters through SnsProfileFormattersComponent. Builder.build()
 * creates a component that takes no inputs, and each accessor returns the matching default
 * implementation. Every accessor constructs a new formatter on each call, so two calls to the same
 * method return two distinct objects that share no state. Nothing is scoped or cached, and the
 * component needs no setup before its accessors are used.
 */
package sns.profile.view.formatter;

import io.wondrous.sns.profile.view.utils.SnsLocaleDefaultFormatter;
import io.wondrous.sns.profile.view.utils.SnsLocaleFormatter;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerSnsProfileFormattersComponent {
  /**
   * The builder takes no modules or instances, so build() can be called right away and more than
   * once, and each call returns an independent component.
   */
  public static final class Builder implements SnsProfileFormattersComponent.Builder {
    @Override
    public final SnsProfileFormattersComponent build() {
      return new SnsProfileFormattersComponentImpl();
    }
  }

  public static final class SnsProfileFormattersComponentImpl implements SnsProfileFormattersComponent {
    @Override
    public final SnsBodyTypeFormatter bodyTypeFormatter() {
      return new SnsBodyTypeDefaultFormatter();
    }

    @Override
    public final SnsCovidVaxStatusFormatter covidVaxStatusFormatter() {
      return new SnsCovidVaxStatusDefaultFormatter();
    }

    @Override
    public final SnsEducationFormatter educationFormatter() {
      return new SnsEducationDefaultFormatter();
    }

    @Override
    public final SnsEthnicityFormatter ethnicityFormatter() {
      return new SnsEthnicityDefaultFormatter();
    }

    @Override
    public final SnsHasChildrenFormatter hasChildrenFormatter() {
      return new SnsHasChildrenDefaultFormatter();
    }

    @Override
    public final SnsHeightFormatter heightFormatter() {
      return new SnsHeightDefaultFormatter();
    }

    @Override
    public final SnsInterestCategoryFormatter interestCategoryFormatter() {
      return new SnsInterestCategoryDefaultFormatter();
    }

    @Override
    public final SnsInterestFormatter interestFormatter() {
      return new SnsInterestDefaultFormatter();
    }

    @Override
    public final SnsInterestedInFormatter interestedInFormatter() {
      return new SnsInterestedInDefaultFormatter();
    }

    /**
     * The interface and default class for the locale formatter are imported from
     * io.wondrous.sns.profile.view.utils rather than declared in this package.
     */
    @Override
    public final SnsLocaleFormatter localeFormatter() {
      return new SnsLocaleDefaultFormatter();
    }

    @Override
    public final SnsLookingForFormatter lookingForFormatter() {
      return new SnsLookingForDefaultFormatter();
    }

    @Override
    public final SnsOrientationFormatter orientationFormatter() {
      return new SnsOrientationDefaultFormatter();
    }

    @Override
    public final SnsReligionFormatter religionFormatter() {
      return new SnsReligionDefaultFormatter();
    }

    @Override
    public final SnsSmokerFormatter smokerFormatter() {
      return new SnsSmokerDefaultFormatter();
    }
  }
}
