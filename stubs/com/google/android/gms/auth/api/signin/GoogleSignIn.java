// Stand-in for GoogleSignIn (play-services-auth needs Google Play services, absent here): the
// signed-in account is the one the sign-in result intent carries (see GoogleSignInClient).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * The account in the result: a GoogleSignInAccount under "googleSignInAccount", or one made from
     * the string extras "email", "displayName" and "id" (its id token is then an unsigned JWT of
     * them). No account (a cancelled sign-in) fails with status 12501, as the real one does.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        GoogleSignInAccount account = null;
        if (extras != null && extras.getParcelable("googleSignInAccount") instanceof GoogleSignInAccount) {
            account = extras.getParcelable("googleSignInAccount");
        } else if (extras != null && extras.getString("email") != null) {
            String email = extras.getString("email");
            String name = extras.getString("displayName");
            String id = extras.getString("id") != null ? extras.getString("id") : String.valueOf(Math.abs((long) email.toLowerCase().hashCode()));
            try {
                JSONObject payload = new JSONObject().put("sub", id).put("email", email);
                if (name != null) {
                    payload.put("name", name);
                }
                int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
                String idToken = Base64.encodeToString("{\"alg\":\"none\"}".getBytes("UTF-8"), flags) + "."
                        + Base64.encodeToString(payload.toString().getBytes("UTF-8"), flags) + ".";
                // The sign-in is valid for an hour, as a fresh one is.
                Long expires = System.currentTimeMillis() / 1000 + 3600;
                account = GoogleSignInAccount.zaa(id, idToken, email, name, null, null, (Uri) null, expires, id, new java.util.HashSet<>());
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        lastAccount = account;
        return Tasks.forResult(account);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    static void signOut() {
        lastAccount = null;
    }
}
