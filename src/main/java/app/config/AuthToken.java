package app.config;

import h5.m_2;

import java.util.Arrays;

/**
 * Two tokens are equal when their values are equal. hashCode hashes that same single field, so
 * equal tokens always have equal hashes.
 */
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
         equal = m_2.a(this.value, token.value);
      }

      return equal;
   }

   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.value});
   }

   public final String toString() {
      m_2.a_2 helper = new m_2.a_2(this);
      helper.a(this.value, "token");
      return helper.toString();
   }
}
