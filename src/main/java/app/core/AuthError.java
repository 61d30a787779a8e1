/*
 * Lists the authentication and sign-up failures, each tied to the string resource that holds its
 * user-facing message.
 */
package app.core;

import com.quavotor.whabe.R;

public enum AuthError {
    EMPTY(R.string.empty_field),
    EMAIL_IS_NOT_IN_DATABASE(R.string.email_is_not_in_database),
    EMAIL_IS_REQUIRED(R.string.email_is_empty),
    EMAIL_IS_TAKEN(R.string.email_is_already_used),
    BOTH_FIELDS_MUST_BE_FILLED(R.string.not_all_data_filled),
    USERNAME_IS_REQUIRED(R.string.username_is_empty),
    USERNAME_IS_TAKEN(R.string.username_is_taken),
    USERNAME_IS_INVALID(R.string.username_is_invalid),
    USERNAME_IS_TOO_SHORT(R.string.username_is_too_shot),
    PASSWORD_IS_TOO_SHORT(R.string.password_is_too_short),
    PASSWORDS_NOT_EQUAL(R.string.passwords_not_equal),
    PASSWORD_IS_INCORRECT(R.string.password_is_incorrect);

    /**
     * Resource id of the message; it must be resolved with a Context, for example through
     * ApplicationResources.getString.
     */
    public final int messageRes;


    AuthError(int i) {
        this.messageRes = i;
    }
}
