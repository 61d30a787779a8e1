package com.quavotor.whabe.app.core

/** The state of a legal document being loaded for the terms screen. */
sealed class DocumentHandler {
    object Loading : DocumentHandler()

    /** The document's text, HTML. */
    class Success(val text: String) : DocumentHandler()

    /** Loading failed; [errorMessageRes] is the message to show, if any. */
    class Error(val errorMessageRes: Int?) : DocumentHandler()
}
