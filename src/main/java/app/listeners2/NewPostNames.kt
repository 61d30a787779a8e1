package app.listeners2

import androidx.lifecycle.MutableLiveData
import app.viewmodels.NewPostViewModel
import java.io.File

// The names NewPostClickListener gives the view model's files: firstImage = photoFile (slot one),
// secondImage = thumbnailFile (slot two). Its view names (slotOneImage, slotOneRemove, ...) are
// fields of app.databinding.NewPostBinding.

val NewPostViewModel.firstImage: MutableLiveData<File> get() = photoFile

val NewPostViewModel.secondImage: MutableLiveData<File> get() = thumbnailFile
