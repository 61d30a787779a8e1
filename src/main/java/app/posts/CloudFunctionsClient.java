package app.posts;

import com.google.firebase.functions.FirebaseFunctions;

/**
 * Provides access to cloud functions
 */
public final class CloudFunctionsClient {
    public final FirebaseFunctions functions;

    public CloudFunctionsClient() {
        // One shared instance for the default app and region "us-central1"
        FirebaseFunctions instance = FirebaseFunctions.getInstance();
        functions = instance;
    }
}
