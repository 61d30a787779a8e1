/*
 * Holds a MediaStorage for saving images and a bitmaps LiveData that starts empty; nothing here
 * fills or saves it.
 */
package app.viewmodels;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import app.posts.MediaStorage;

import java.util.List;

/**
 * View model that manages image saving.
 */
public final class ImageSavingViewModel extends ViewModel {
    public final MediaStorage savingManager;
    /**
     * Starts without a value, so observers receive nothing until some caller sets a list.
     */
    public final androidx.lifecycle.MutableLiveData<List<Bitmap>> bitmaps;

    public ImageSavingViewModel(MediaStorage savingManager) {
        super();
        this.savingManager = savingManager;
        this.bitmaps = new androidx.lifecycle.MutableLiveData<>();
    }
}
