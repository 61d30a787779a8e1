package app.signup.username

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

// The Google account's display name under the name the username step reads it by.
val GoogleSignInAccount.fullName: String? get() = displayName
