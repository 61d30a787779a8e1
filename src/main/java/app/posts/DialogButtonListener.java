/*
 * Click listener for a dialog button that dismisses the dialog first and only then runs the stored
 * action, so the action always runs after the dialog is gone.
 */
package app.posts;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final Dialog myDialog;
    public final Function0 clickAction;

    public DialogButtonListener(Dialog myDialog, Function0 clickAction, int type) {
        this.type = type;
        this.myDialog = myDialog;
        this.clickAction = clickAction;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Function0 clickAction = this.clickAction;
        Dialog myDialog = this.myDialog;
        // Type 0 and every other value take the same two steps, dismiss then invoke; the cases
        // differ only in the button they are labelled for, so a new type value needs no new
        // branch.
        switch (type) {
            case 0:
                {
                    // delete button
                    myDialog.dismiss();
                    clickAction.invoke();
                    return;
                }
            default:
                {
                    // later button
                    myDialog.dismiss();
                    clickAction.invoke();
                    return;
                }
        }
    }
}
