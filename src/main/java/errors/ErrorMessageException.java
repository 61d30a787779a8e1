package errors;

import y7.g_2;

/**
 * Holds only a message; no cause is passed on.
 */
public final class ErrorMessageException extends g_2 {

  public ErrorMessageException(String message) {
    super(message);
  }
}
