package app.callbacks;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateListener implements FirebaseAuth.a_2 {
   public final UsersSession session;

   public AuthStateListener(UsersSession session) {
      this.session = session;
   }

   /**
    * When firebaseAuth.f is null, the session data is cleared. Otherwise AuthUserCoroutine is
    * started with that value.
    */
   @Override
   public final void a(FirebaseAuth firebaseAuth) {
      UsersSession session = this.session;
      wd.j_2.f(session, "this$0");
      wd.j_2.f(firebaseAuth, "it");
      i8.j_2 user = firebaseAuth.f;
      if (user != null) {
         y7.b_2.v0(new AuthUserCoroutine(session, user, null));
      } else {
         session.clearUserData();
      }
   }
}
