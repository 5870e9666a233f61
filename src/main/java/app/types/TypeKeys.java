package app.types;

import annotations.NonNull2;

public final class TypeKeys {

    /**
     * Anonymous subclass captures EnabledBase as its generic argument; the same instance is always
     * returned by getTypeKey.
     */
    @NonNull2
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<EnabledBase> typeKey = new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<EnabledBase>() {};

    @NonNull2
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<EnabledBase> getTypeKey() {
        return typeKey;
    }
}
