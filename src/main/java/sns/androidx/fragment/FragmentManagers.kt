/*
 * Creates a fragment of the given class through this manager's factory and sets the bundle as its
 * arguments.
 */
package sns.androidx.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

fun <T : Fragment> FragmentManager.instantiate(
    context: Context,
    fragmentClass: KClass<T>,
    bundle: Bundle?,
): T {
    // Going through fragmentFactory uses whatever factory is set on this manager.
    val fragment = fragmentFactory.instantiate(context.classLoader, fragmentClass.java.name)
    fragment.arguments = bundle
    @Suppress("UNCHECKED_CAST")
    return fragment as T
}
