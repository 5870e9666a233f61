/*
 * Abstract base that fixes isEnabled to return true for every subclass.
 */
package app.types;

public abstract class EnabledBase extends TypeBase {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
