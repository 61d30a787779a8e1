/*
 * Wraps the view binding of the finish-authorization layout, copying each view reference once in
 * the constructor so callers read plain final fields instead of going through the wrapped object.
 * Two of those fields are second names for views that already have fields, so the eight fields
 * hold six distinct views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavotor.whabe.databinding.FragmentFinishAuthorizationBinding;

/**
 * The finish step's views (fragment_finish_authorization) under the names its code reads: the
 * generated FragmentFinishAuthorizationBinding's fields, with resendPrompt for the resend text and
 * resendView for the countdown.
 */
public class FinishAuthorizationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView messageText;
    public final TextView time;
    public final TextView resend;
    public final Button next;
    /**
     * Same TextView as resend: text or visibility set through either name lands on one view.
     */
    public final TextView resendPrompt;
    public final TextView resendView;

    public FinishAuthorizationBinding(FragmentFinishAuthorizationBinding generated) {
        this.root = generated.getRoot();
        this.title = generated.title;
        this.messageText = generated.messageText;
        this.time = generated.time;
        this.resend = generated.resend;
        this.next = generated.next;
        this.resendPrompt = generated.resend;
        this.resendView = generated.time;
    }

    /**
     * Inflates without a parent, so the returned root is not attached anywhere yet.
     */
    public static FinishAuthorizationBinding inflate(LayoutInflater inflater) {
        return new FinishAuthorizationBinding(FragmentFinishAuthorizationBinding.inflate(inflater));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
