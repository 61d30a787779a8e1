@file:JvmName("ViewModelScopeKt")

package common

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.Koin
import org.koin.core.error.KoinAppAlreadyStartedException

/** Guards the one start of Koin in WhabeApp. */
@JvmField
val LOCK = Any()

/** The started Koin; null until WhabeApp starts it. */
@JvmField
var KOIN_APPLICATION: Koin? = null

/** The application context, kept by WhabeApp at start. */
@JvmField
var appContext: Context? = null

/** A field starts without an error shown. */
fun resetErrorState(layout: TextInputLayout) {
    layout.error = null
    layout.isErrorEnabled = false
}

/** Shows the given placeholder text as the field's hint. */
fun setHintRes(field: TextInputEditText, @StringRes text: Int) {
    field.setHint(text)
}

/** Throws Koin's already-started error (unchecked here, as in Kotlin) for a second start. */
fun koinAlreadyStarted(message: String): RuntimeException = throw KoinAppAlreadyStartedException(message)
