package app.posts;

import com.quavotor.whabe.model.UserData;

/**
 * Reads the user data from a document and hands it to the users session
 */
public final class UserDataSaver extends wd.k_2 implements vd.l_2 {
    public final SignInManager owner;

    public UserDataSaver(SignInManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object m(Object doc) {
        UserData data = ((i9.f_2) doc).f(UserData.class);
        // If the document does not convert to UserData, the session is left unchanged.
        if (data != null) {
            owner.usersSession.launchSetNewUser(data);
        }
        return kd.j_2.a;
    }
}
