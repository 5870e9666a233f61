package app.types;

/**
 * A type that can be switched off.
 */
public abstract class TypeBase {
    /**
     * Each subclass decides whether its type is currently switched on.
     */
    public abstract boolean isEnabled();
}
