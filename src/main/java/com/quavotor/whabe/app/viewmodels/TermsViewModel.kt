package com.quavotor.whabe.app.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavotor.whabe.R
import com.quavotor.whabe.app.core.DocumentHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** Loads a legal document shipped in the app's assets for the terms screen. */
class TermsViewModel(application: Application) : AndroidViewModel(application) {

    val document = MutableLiveData<DocumentHandler>()

    /** Reads the asset [filename]: Loading, then Success with its text, or Error. */
    fun loadDocument(filename: String) {
        document.value = DocumentHandler.Loading
        viewModelScope.launch {
            document.value = try {
                val text = withContext(Dispatchers.IO) {
                    getApplication<Application>().assets.open(filename).bufferedReader().use { it.readText() }
                }
                DocumentHandler.Success(text)
            } catch (e: IOException) {
                Log.e("TermsViewModel", "loadDocument = $filename", e)
                DocumentHandler.Error(R.string.document_not_loaded)
            }
        }
    }
}
