/*
 * Success step for the sign-up write. It logs the user's email followed by success under the
 * UsersDatabaseManager tag and then runs the stored callback. The UserData is kept only for that
 * log line, and the task result is ignored.
 */
package app.posts;

import android.util.Log;

import com.quavotor.whabe.model.UserData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignUpCallback extends Lambda implements Function1 {
    public final UserData data;
    public final Function0<Unit> callback;

    public SignUpCallback(UserData data, Function0<Unit> callback) {
        super(1);
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        Log.d("UsersDatabaseManager", data.getEmail() + " - success");
        callback.invoke();
        return Unit.INSTANCE;
    }
}
