package app.viewmodels;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.u_2;

import app.posts.MediaStorage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * savingManager must be non-null. Each value of bitmaps is a whole list of bitmaps.
 */
public final class SavingViewModel extends ViewModel {
    public final MediaStorage savingManager;
    public final u_2<List<Bitmap>> bitmaps;

    public SavingViewModel(MediaStorage savingManager) {
        Intrinsics.checkNotNullParameter(savingManager, "savingManager");
        super();
        this.savingManager = savingManager;
        this.bitmaps = new u_2<>();
    }
}
