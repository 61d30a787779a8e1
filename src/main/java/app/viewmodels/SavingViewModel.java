/*
 * View model holding a MediaStorage and a LiveData of bitmap lists. bitmaps has no value until
 * something sets it, so observers are not called before then.
 */
package app.viewmodels;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.posts.MediaStorage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SavingViewModel extends ViewModel {
    public final MediaStorage savingManager;
    public final MutableLiveData<List<Bitmap>> bitmaps;

    public SavingViewModel(MediaStorage savingManager) {
        Intrinsics.checkNotNullParameter(savingManager, "savingManager");
        this.savingManager = savingManager;
        this.bitmaps = new MutableLiveData<>();
    }
}
