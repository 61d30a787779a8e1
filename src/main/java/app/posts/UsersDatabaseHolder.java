/*
 * Holds one UsersDatabaseManager in a final field so it can be passed around as a single object.
 */
package app.posts;

public final class UsersDatabaseHolder {

    public final UsersDatabaseManager usersDatabaseManager;

    public UsersDatabaseHolder(UsersDatabaseManager usersDatabaseManager) {
        this.usersDatabaseManager = usersDatabaseManager;
    }
}
