/*
 * A FirebaseException subtype that carries only a message string.
 */
package errors;

import com.google.firebase.FirebaseException;

public final class ErrorMessageException extends FirebaseException {

  public ErrorMessageException(String message) {
    super(message);
  }
}
