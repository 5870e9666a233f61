package delegate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under the property's name, so it survives
 * the fragment being recreated. Reading it before it was set throws.
 */
fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = FragmentArgument()

private class FragmentArgument<T : Any> : ReadWriteProperty<Fragment, T> {
    // A missing key or a null value throws here. requireArguments() also throws when the fragment
    // has no arguments at all.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as? T
            ?: throw IllegalStateException("Fragment argument ${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The arguments Bundle is created on the first write and reused after that.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // bundleOf picks the put method by the value's type and throws for a type a Bundle can't
        // hold.
        args.putAll(bundleOf(property.name to value))
    }
}
