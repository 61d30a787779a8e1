package repository;

import com.google.firebase.firestore.CollectionReference;

/**
 * Where a user's notifications are kept: users/{uid}/notifications, under the users collection.
 * The main screen listens there for the unread-notifications badge.
 */
public final class NotificationsDatabaseManager {

    public final CollectionReference users;

    public NotificationsDatabaseManager(CollectionReference users) {
        this.users = users;
    }
}
