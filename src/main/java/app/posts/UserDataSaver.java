package app.posts;

import com.quavotor.whabe.model.UserData;

/**
 * Reads the user data from a document and hands it to the users session
 */
public final class UserDataSaver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SignInManager owner;

    public UserDataSaver(SignInManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object doc) {
        UserData data = ((com.google.firebase.firestore.DocumentSnapshot) doc).toObject(UserData.class);
        // If the document does not convert to UserData, the session is left unchanged.
        if (data != null) {
            owner.usersSession.launchSetNewUser(data);
        }
        return kotlin.Unit.INSTANCE;
    }
}
