/*
 * Declares the profile edit component's Builder and implementation, with twelve nested Provider
 * classes named for profile formatters such as ethnicity, education and height. Every provider's
 * get() raises a NullPointerException through throw null, so none yields an object, and no
 * provider holds any state. Neither Builder nor the implementation declares members of its own.
 */
package sns.profile.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSnsProfileEditComponent {

	public static final class Builder implements SnsProfileEditComponent.Builder {}

	/**
	 * Holds only the nested formatter provider classes; it has no fields or methods of its own.
	 */
	public static final class SnsProfileEditComponentImpl implements SnsProfileEditComponent {

		/**
		 * Each nested provider below has this same shape: a stateless class whose get() throws on
		 * every call.
		 */
		public static final class EthnicityFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class EducationFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class CovidVaxStatusFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class ReligionFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class SmokerFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class HasChildrenFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class BodyTypeFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class HeightFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class InterestFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class OrientationFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class InterestedInFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}

		public static final class LookingForFormatterProvider implements Provider {

			@Override
			public final Object get() {
				throw null;
			}
		}
	}
}
