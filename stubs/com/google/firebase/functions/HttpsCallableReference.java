// Stand-in for HttpsCallableReference (firebase-functions is not served). The app's only function
// labels an image in the cloud, which no served package can do here: every call answers
// {"labels": []}, an image with no labels, which the app's own path handles (a post without tags).
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        Map<String, Object> answer = new HashMap<>();
        answer.put("labels", new ArrayList<Object>());
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(new HttpsCallableResult(answer)));
        return source.getTask();
    }
}
