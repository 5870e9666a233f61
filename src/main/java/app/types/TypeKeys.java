/*
 * Holds one shared user-data key typed to EnabledBase; the public field and the static getter
 * expose the same instance.
 */
package app.types;

import androidx.annotation.NonNull;

public final class TypeKeys {

    /**
     * The empty anonymous body creates a single object implementing the key interface.
     */
    @NonNull
    public static final kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<EnabledBase> typeKey = new kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<EnabledBase>() {};

    @NonNull
    public static final kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<EnabledBase> getTypeKey() {
        return typeKey;
    }
}
