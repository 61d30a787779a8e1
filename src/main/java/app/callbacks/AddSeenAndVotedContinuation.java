package app.callbacks;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.UsersSession", f = "UsersSession.kt", l = {74, 86}, m = "addSeenAndVoted")
public final class AddSeenAndVotedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object firstLocal;
   public Object secondLocal;
   public int label;
   public Object result;
   public final UsersSession session;

   public AddSeenAndVotedContinuation(UsersSession session, kotlin.coroutines.Continuation<? super AddSeenAndVotedContinuation> continuation) {
      super((kotlin.coroutines.Continuation)continuation);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored before re-entry so addSeenAndVoted can read the outcome of the step
      // that just finished.
      this.result = result;
      // Sign bit marks the call as a resumption
      this.label |= -2147483648;
      return UsersSession.addSeenAndVoted(this.session, null, this);
   }
}
