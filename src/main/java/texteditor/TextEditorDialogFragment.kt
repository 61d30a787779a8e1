package texteditor

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment

/**
 * The photo editor's add-text dialog as ClickHandler 7 reads it (done: hide the keyboard, close,
 * hand the text and colour to the listener). No screen of the first commit opens it (the editor is
 * not in it); this is only the contract that case relies on.
 */
abstract class TextEditorDialogFragment : DialogFragment() {
    abstract val mInputMethodManager: InputMethodManager
    abstract val mAddTextEditText: EditText
    abstract val mTextEditorListener: TextEditorListener?
    abstract val mColorCode: Int

    fun interface TextEditorListener {
        fun onDone(inputText: String, colorCode: Int)
    }
}
