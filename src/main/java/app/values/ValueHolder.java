package app.values;

import annotations.NonNull2;

public interface ValueHolder {
    /**
     * Annotated non-null, so implementations must return a value rather than null.
     */
    @NonNull2
    public String getValue();
}
