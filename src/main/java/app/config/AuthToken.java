/*
 * Immutable holder for a token string with value-based equality. Two AuthTokens are equal when
 * their strings are equal or both null. hashCode hashes a one-element array, so it agrees with
 * equals, and toString prints the value under the label "token".
 */
package app.config;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
   public final String value;

   public AuthToken(String value) {
      this.value = value;
   }

   public final boolean equals(Object other) {
      boolean equal;
      if (!(other instanceof AuthToken)) {
         equal = false;
      } else {
         AuthToken token = (AuthToken)other;
         equal = Objects.equal(this.value, token.value);
      }

      return equal;
   }

   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.value});
   }

   public final String toString() {
      Objects.ToStringHelper helper = Objects.toStringHelper(this);
      helper.add("token", this.value);
      return helper.toString();
   }
}
