/*
 * Contract for objects exposing a string value marked as never null.
 */
package app.values;

import androidx.annotation.NonNull;

public interface ValueHolder {
    @NonNull
    public String getValue();
}
