package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import app.posts.UsersDatabaseManager;
import kotlin.jvm.functions.Function0;

/**
 * Gets the messaging token fetched for UsersDatabaseManager.updateFcmToken and stores it for the
 * user and this device: users/{userId}/metadata/{deviceId} with the token. The callback runs once
 * the token is stored or could not be fetched.
 */
public final class TokenCompleteListener implements OnCompleteListener {
    public final UsersDatabaseManager usersDatabaseManager;
    public final String deviceId;
    public final String userId;
    public final Function0 callback;
    public final int kind;

    public TokenCompleteListener(UsersDatabaseManager usersDatabaseManager, String deviceId, String userId, Function0 callback, int kind) {
        this.usersDatabaseManager = usersDatabaseManager;
        this.deviceId = deviceId;
        this.userId = userId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.e("updateFcmToken", "Token not fetched: " + task.getException());
            callback.invoke();
            return;
        }
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("token", String.valueOf(task.getResult()));
        usersDatabaseManager.userDocument(userId).collection("metadata").document(deviceId).set(metadata)
                .addOnCompleteListener(stored -> callback.invoke());
    }
}
