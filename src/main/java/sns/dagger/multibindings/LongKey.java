/*
 * Declares a runtime-retained Dagger map-key annotation with no elements, usable on methods,
 * fields and types, and listed in generated documentation.
 */
package sns.dagger.multibindings;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

@Documented
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@MapKey
public @interface LongKey {}
