/*
 * Immutable user agent record that Room writes and reads through its constructor and getters: an
 * id, a display name, the agent string and a selected flag. UserAgentDao.select keeps the flag on
 * the chosen row and clears it on every other row.
 */
package app.browser.storage;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user agent the browser can send, stored in user_agent; the selected row is the current one.
 */
@Entity(tableName = "user_agent")
public final class UserAgentEntity {
    /**
     * An id of 0 lets SQLite assign the next id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private final int id;
    @NonNull
    private final String name;
    @NonNull
    private final String userAgent;
    private final boolean selected;

    public UserAgentEntity(int id, @NonNull String name, @NonNull String userAgent, boolean selected) {
        this.id = id;
        this.name = name;
        this.userAgent = userAgent;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getUserAgent() {
        return userAgent;
    }

    public boolean isSelected() {
        return selected;
    }
}
