package extensions

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Shows the given placeholder text as the field's hint (common.setHintRes). */
fun TextInputEditText.applyHint(@StringRes text: Int) = common.setHintRes(this, text)

/** The field starts without an error shown (common.resetErrorState). */
fun TextInputLayout.disableError() = common.resetErrorState(this)
