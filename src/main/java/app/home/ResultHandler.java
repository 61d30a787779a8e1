/*
 * Completion listener that, once a task finishes, reads a value from the holder's
 * FirebaseRemoteConfig and hands it to the payload callback, or for any other kind stops the
 * target service. Kind 0 passes the lower of the app's base version and lastNewsVersionAndroid as
 * a string, kind 1 the isWelcomeSkipEnabled flag, and kind 2 the categoriesRecommendation JSON
 * parsed into CategoriesResponse. The config is read only after the task completes, so it reflects
 * the values active then.
 */
package app.home;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.core.Version;
import app.model.CategoriesResponse;

/**
 * Single completion callback for several tasks, chosen by kind. Kinds 0 to 2 expect a
 * RemoteConfigHolder target and a kotlin.jvm.functions.Function1 payload. Any other kind expects an EnhancedIntentService target and an
 * Intent payload; anything else fails the casts with ClassCastException.
 */
public final class ResultHandler implements com.google.android.gms.tasks.OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResultHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // Set in each of the first three kinds to the caller's callback, which receives a String,
        // a Boolean or a CategoriesResponse respectively.
        kotlin.jvm.functions.Function1 onSuccess;
        switch (kind) {
            case 0: {
                RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
                onSuccess = (kotlin.jvm.functions.Function1) this.payload;
                // When task.isSuccessful() is false, nothing is delivered and onSuccess is never called.
                if (task.isSuccessful()) {
                    // When the key has neither an active nor a default value, getString gives an
                    // empty string, and that is what Version receives.
                    Version newVersion = new Version(holder.getConfig().getString("lastNewsVersionAndroid"));
                    String str = "1.14.0";
                    StringBuilder sb = new StringBuilder();
                    // Collects the dots of the base version literal; 6 is its length, and "1.14.0"
                    // yields "..".
                    for (int index = 0; index < 6; index++) {
                        char it = "1.14.0".charAt(index);
                        if (it == '.') {
                            sb.append(it);
                        }
                    }
                    String dots = sb.toString();
                    int length = dots.length();
                    List dotList;
                    // Whether there are none, one or more, the dots end up as a list of
                    // characters; only its size is used below.
                    if (length != 0) {
                        if (length != 1) {
                            ArrayList chars = new ArrayList<>(dots.length());
                            dotList = chars;
                            for (int index = 0; index < dots.length(); index++) {
                                chars.add(Character.valueOf(dots.charAt(index)));
                            }
                        } else {
                            dotList = kotlin.collections.CollectionsKt.listOf(dots.charAt(0));
                        }
                    } else {
                        dotList = kotlin.collections.CollectionsKt.emptyList();
                    }
                    // With two or more dots, the part from the last dot on is dropped
                    if (dotList.size() >= 2) {
                        int lastDot = 5;
                        // Scans back from index 5 for the last dot: the '0' at 5 is passed over
                        // and the '.' at 4 stops the loop, so lastDot is 4.
                        while (true) {
                            int previous = lastDot - 1;
                            if ("1.14.0".charAt(lastDot) == '.') {
                                break;
                            }
                            if (previous < 0) {
                                lastDot = -1;
                                break;
                            }
                            lastDot = previous;
                        }
                        // dropCount = 6 - 4 = 2 and keepCount = 6 - 2 = 4, so str becomes "1.14",
                        // the base version without its last part.
                        int dropCount = 6 - lastDot;
                        if (dropCount < 0) {
                            String message = "Requested character count " + dropCount + " is less than zero.";
                            throw new IllegalArgumentException(message.toString());
                        }
                        int keepCount = 6 - dropCount;
                        str = kotlin.text.StringsKt.take("1.14.0", keepCount >= 0 ? keepCount : 0);
                    }
                    // Ties go to the remote version, since version is chosen only when it compares
                    // strictly lower.
                    Version version = new Version(str);
                    onSuccess.invoke((version.compareTo(newVersion) < 0 ? version : newVersion).toString());
                    return;
                }
                return;
            }
            case 1: {
                RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
                onSuccess = (kotlin.jvm.functions.Function1) this.payload;
                // A failed task skips the callback entirely, as in kind 0.
                if (task.isSuccessful()) {
                    // FirebaseRemoteConfig.getBoolean checks the active value first, then the default,
                    // and gives false (with a warning) when neither parses as a boolean.
                    boolean result = holder.getConfig().getBoolean("isWelcomeSkipEnabled");
                    onSuccess.invoke(result);
                }
                return;
            }
            case 2: {
                RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
                onSuccess = (kotlin.jvm.functions.Function1) this.payload;
                if (task.isSuccessful()) {
                    // As with kind 0, a missing key reads as an empty string; Gson turns that into
                    // null, so the callback can receive null.
                    String categoriesResponseString = holder.getConfig().getString("categoriesRecommendation");
                    CategoriesResponse categoriesResponse = (CategoriesResponse) new com.google.gson.Gson().fromJson(categoriesResponseString, CategoriesResponse.class);
                    // Malformed JSON makes Gson throw before this line, and then the callback is
                    // not called.
                    onSuccess.invoke(categoriesResponse);
                }
                return;
            }
            default: {
                com.google.firebase.messaging.EnhancedIntentService service = (com.google.firebase.messaging.EnhancedIntentService) this.target;
                Intent returnIntent = (Intent) this.payload;
                // The service's own finishTask(returnIntent) is private; stopping the service is the public end of it
                service.stopSelf();
                return;
            }
        }
    }
}
