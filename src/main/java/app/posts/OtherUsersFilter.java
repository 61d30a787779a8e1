/*
 * Turns a Firestore query snapshot into UserData objects and drops documents that could not be
 * mapped. It also removes the user whose ID equals currentUserId and hands the remaining list to
 * the callback. searchUsers attaches it as the success step, so the searcher is left out of their
 * own results.
 */
package app.posts;

import com.quavotor.whabe.model.UserData;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OtherUsersFilter extends Lambda implements Function1 {
    public final Function1<List<UserData>, Unit> callback;
    public final String currentUserId;

    public OtherUsersFilter(String currentUserId, Function1 callback) {
        super(1);
        this.callback = callback;
        this.currentUserId = currentUserId;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot snapshot = (QuerySnapshot) o;
        ArrayList users = new ArrayList<>();
        Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            // Documents are mapped in snapshot order, so the callback list keeps the query's
            // ordering.
            users.add(iterator.next().toObject(UserData.class));
        }
        // toObject can give null for a document, so nulls are removed before the loop casts each
        // item to UserData.
        ArrayList nonNullUsers = (ArrayList) CollectionsKt.filterNotNull(users);
        ArrayList otherUsers = new ArrayList<>();
        for (Object user : nonNullUsers) {
            // areEqual tolerates nulls, so a user whose ID is null is kept unless currentUserId is
            // also null.
            if (!Intrinsics.areEqual(((UserData) user).getId(), currentUserId)) {
                otherUsers.add(user);
            }
        }
        // The callback runs even when nothing is left, and then it receives an empty list.
        callback.invoke(otherUsers);
        return Unit.INSTANCE;
    }
}
