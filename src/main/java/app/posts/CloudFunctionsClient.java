package app.posts;

import g6.TaskCompletionSource;
import h5.Preconditions;
import s9.FirebaseFunctions;
import y7.FirebaseApp;

/**
 * Provides access to cloud functions
 */
public final class CloudFunctionsClient {
    public final FirebaseFunctions functions;

    public CloudFunctionsClient() {
        TaskCompletionSource<Void> providerInstalled = FirebaseFunctions.providerInstalled;
        s9.j_2 component = FirebaseApp.getInstance().get(s9.j_2.class);
        // Throws with this message when no functions component is registered.
        Preconditions.checkNotNull(component, "Functions component does not exist.");
        FirebaseFunctions instance;
        // Lookup and creation share the component's lock, so concurrent constructions get one
        // instance for "us-central1".
        synchronized (component) {
            instance = (FirebaseFunctions) component.a.get("us-central1");
            if (instance == null) {
                instance = component.b.a();
                component.a.put("us-central1", instance);
            }
        }
        functions = instance;
    }
}
