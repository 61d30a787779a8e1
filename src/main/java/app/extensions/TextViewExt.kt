@file:JvmName("TextViewExtKt")

package app.extensions

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText

/** Shows the given placeholder text as the field's hint (common.setHintRes). */
fun setHint(field: TextInputEditText, @StringRes text: Int) = common.setHintRes(field, text)
