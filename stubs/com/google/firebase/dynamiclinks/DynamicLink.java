// Stand-in for DynamicLink (firebase-dynamic-links needs Google's link server): the long link is
// <domainUriPrefix>/?link=...&apn=...&st=... built from the parameters; the short link is the
// prefix with a suffix computed from the long link, remembered so that it maps back to it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.MessageDigest;
import java.util.Arrays;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private String domainUriPrefix;
        private final Bundle parameters = new Bundle();

        Builder() {
        }

        public Builder setLink(Uri link) {
            parameters.putParcelable("link", link);
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            Uri prefix = Uri.parse(domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix);
            Uri.Builder link = prefix.buildUpon();
            if (prefix.getPath() == null || prefix.getPath().isEmpty()) {
                link.path("/");
            }
            String[] keys = parameters.keySet().toArray(new String[0]);
            Arrays.sort(keys, (a, b) -> a.equals("link") ? -1 : b.equals("link") ? 1 : a.compareTo(b));
            for (String key : keys) {
                link.appendQueryParameter(key, String.valueOf(parameters.get(key)));
            }
            return new DynamicLink(link.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink = buildDynamicLink().getUri();
            Uri shortLink;
            try {
                // The suffix is the first 12 bytes of a SHA-256 of the long link, which is 16
                // characters in unpadded URL-safe Base64. Equal long links therefore always share
                // one short link, unlike Firebase's server-issued ones.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(longLink.toString().getBytes("UTF-8"));
                String suffix = Base64.encodeToString(Arrays.copyOf(digest, 12), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                Uri prefix = Uri.parse(domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix);
                shortLink = prefix.buildUpon().appendPath(suffix).build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            FirebaseDynamicLinks.links().edit().putString(shortLink.toString(), longLink.toString()).apply();
            Uri preview = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            ShortDynamicLink result = new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return preview;
                }
            };
            // No server is asked, so the task always succeeds, posted to the main looper; a
            // missing prefix throws from buildDynamicLink before any task exists.
            new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
            return source.getTask();
        }
    }

    public static final class AndroidParameters {
        final Bundle parameters;

        AndroidParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder() {
                this(FirebaseApp.getInstance().getApplicationContext().getPackageName());
            }

            public Builder(String packageName) {
                parameters.putString("apn", packageName);
            }

            public Builder setMinimumVersion(int minimumVersion) {
                parameters.putInt("amv", minimumVersion);
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                parameters.putParcelable("afl", fallbackUrl);
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle parameters;

        SocialMetaTagParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder() {
            }

            public Builder setTitle(String title) {
                parameters.putString("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.putString("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.putParcelable("si", imageUrl);
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
