package textinput

import android.widget.EditText

// The end-icon behaviours of a text field as ClickHandler 1 to 3 drive them (Material's clear-text,
// dropdown and password-toggle end icons). No screen of the first commit creates one; these are
// only the contracts those cases rely on.

/** Clear-text icon (ClickHandler 1): the field to clear, and the icon state to refresh after. */
interface ClearTextDelegate {
    val editText: EditText?
    fun refreshIconState()
}

/** Dropdown icon (ClickHandler 2). */
interface DropdownMenuDelegate {
    fun toggleDropdown()
}

/** Password-toggle icon (ClickHandler 3): the field whose text is shown or hidden. */
interface PasswordToggleDelegate {
    val editText: EditText?
    fun refreshIconState()
}
