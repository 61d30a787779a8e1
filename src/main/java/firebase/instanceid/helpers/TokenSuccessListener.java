/*
 * When a token task succeeds, takes the result as a TokenProvider and passes its token to each
 * registered new-token listener. Listeners are told only when there was no previous token or the
 * token differs from the previous token's a field, so an unchanged token notifies no one.
 */
package firebase.instanceid.helpers;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;

import java.util.ArrayList;

import tasks.OnSuccessListener;

import tokens.InstanceIdInternal;

public final class TokenSuccessListener implements OnSuccessListener {

  public final FirebaseInstanceId instanceId;
  public final a_2.a_3 previousToken;

  public TokenSuccessListener(FirebaseInstanceId instanceId, a_2.a_3 previousToken) {
    this.instanceId = instanceId;
    this.previousToken = previousToken;
  }

  @Override
  public final void onSuccess(Object obj) {
    TokenProvider provider = (TokenProvider) obj;
    FirebaseInstanceId currentInstanceId = this.instanceId;
    String token = provider.getToken();
    a_2.a_3 previous = this.previousToken;
    if (previous == null || !token.equals(previous.a)) {
      ArrayList listeners = (ArrayList) currentInstanceId.h;
      // The size is read once before the loop, so listeners added during notification are not
      // called in this pass.
      int size = listeners.size();
      for (int i = 0; i < size; i++) {
        ((InstanceIdInternal.NewTokenListener) listeners.get(i)).onNewToken(token);
      }
    }
  }
}
