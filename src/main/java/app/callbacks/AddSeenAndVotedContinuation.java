/*
 * Holds the suspended state of UsersSession.addSeenAndVoted between resumptions. r stores the
 * resumed result, flags label and calls addSeenAndVoted again with this object, so the call
 * continues from the suspension point recorded in label.
 */
package app.callbacks;

@pd.e_2(c = "com.quavotor.whabe.UsersSession", f = "UsersSession.kt", l = {74, 86}, m = "addSeenAndVoted")
public final class AddSeenAndVotedContinuation extends pd.c {
   public Object firstLocal;
   public Object secondLocal;
   public int label;
   public Object result;
   public final UsersSession session;

   public AddSeenAndVotedContinuation(UsersSession session, nd.d_2<? super AddSeenAndVotedContinuation> continuation) {
      super((nd.d_2)continuation);
      this.session = session;
   }

   @Override
   public final Object r(Object result) {
      this.result = result;
      // Sign bit marks the call as a resumption
      this.label |= -2147483648;
      return UsersSession.addSeenAndVoted(this.session, null, this);
   }
}
