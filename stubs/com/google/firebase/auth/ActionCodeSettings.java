// Stand-in for ActionCodeSettings (firebase-auth is not served): where an e-mail sign-in link leads.
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final Builder builder;

    private ActionCodeSettings(Builder builder) {
        // Keeps the builder itself rather than a copy, so setting the builder after build() also
        // changes this object; Firebase's class copies the values when it is built.
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return builder.url;
    }

    public boolean canHandleCodeInApp() {
        return builder.handleCodeInApp;
    }

    public String getAndroidPackageName() {
        return builder.androidPackageName;
    }

    public boolean getAndroidInstallApp() {
        return builder.androidInstallApp;
    }

    public String getAndroidMinimumVersion() {
        return builder.androidMinimumVersion;
    }

    public String getDynamicLinkDomain() {
        return builder.dynamicLinkDomain;
    }

    public static class Builder {
        private String url;
        private boolean handleCodeInApp;
        private String androidPackageName;
        private boolean androidInstallApp;
        private String androidMinimumVersion;
        private String dynamicLinkDomain;

        private Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            this.androidPackageName = packageName;
            this.androidInstallApp = installIfNotAvailable;
            this.androidMinimumVersion = minimumVersion;
            return this;
        }

        public Builder setDynamicLinkDomain(String dynamicLinkDomain) {
            this.dynamicLinkDomain = dynamicLinkDomain;
            return this;
        }

        public ActionCodeSettings build() {
            if (url == null) {
                throw new IllegalArgumentException("Cannot build ActionCodeSettings with a null URL. Call #setUrl(String) before calling build()");
            }
            return new ActionCodeSettings(this);
        }
    }
}
