/*
 * Reacts to Firebase sign-in changes for one UsersSession. Each change either starts per-user work
 * in a coroutine for the signed-in user or clears the session's user data when nobody is signed
 * in.
 */
package app.callbacks;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateListener implements FirebaseAuth.AuthStateListener {
   public final UsersSession session;

   public AuthStateListener(UsersSession session) {
      this.session = session;
   }

   /**
    * When firebaseAuth.getCurrentUser() is null, the session data is cleared. Otherwise AuthUserCoroutine is
    * started with that value.
    */
   @Override
   public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
      UsersSession session = this.session;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseAuth, "it");
      com.google.firebase.auth.FirebaseUser user = firebaseAuth.getCurrentUser();
      if (user != null) {
         // launch returns at once and the coroutine outlives this callback, because GlobalScope
         // ties it to no screen. EmptyCoroutineContext adds no dispatcher, so GlobalScope's
         // default dispatcher runs it.
         kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AuthUserCoroutine(session, user, null));
      } else {
         session.clearUserData();
      }
   }
}
