/*
 * Dagger-generated holder for the purchase component, whose nested Builder and implementation
 * types declare the component interfaces but add no members.
 */
package sns.purchase;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerSnsPurchaseComponent {

	public static final class Builder implements SnsPurchaseComponent.Builder
	{
	}

	public static final class SnsPurchaseComponentImpl implements SnsPurchaseComponent
	{
	}
}
