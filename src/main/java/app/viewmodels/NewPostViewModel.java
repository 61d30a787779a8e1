/*
 * Holds the state of the new-post screen: the captured photo and thumbnail files, the post text,
 * camera permission and error messages. Its static helpers pick a photo directory and a
 * timestamped file inside it. parseLabels turns a labelling result into tag and category names and
 * fills sets owned by the caller, such as CreatePostCallback. hasCameraPermission asks the
 * platform directly and does not read cameraPermissionGranted.
 */
package app.viewmodels;

import android.content.Context;
import android.util.Log;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.callbacks.PostRepository;
import app.callbacks.UsersSession;
import app.posts.PermissionDeniedDialog;
import app.vision.Category;
import app.vision.Label;
import app.vision.LabelResponse;
import com.quavotor.whabe.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

// Manages post creation operations, including permission handling, file operations, and data management
public final class NewPostViewModel extends ViewModel {
    public final PermissionDeniedDialog permissionsManager;
    public final PostRepository newPostRepository;
    public final UsersSession usersSession;
    public final MutableLiveData<File> photoFile;
    public final MutableLiveData<File> thumbnailFile;
    public final MutableLiveData<String> textInput;
    public final MutableLiveData<Boolean> cameraPermissionGranted;
    public final MutableLiveData<String> errorMessage;
    /** The permission-denied dialog as the screen shows it (show(...)). */
    public final CameraPermissionDialog permissionDialog;

    // Constructor injects permission manager, post repository, and user session
    public NewPostViewModel(PermissionDeniedDialog permissionsManager, PostRepository newPostRepository, UsersSession usersSession) {
        Intrinsics.checkNotNullParameter(permissionsManager, "permissionsManager");
        Intrinsics.checkNotNullParameter(newPostRepository, "newPostRepository");
        Intrinsics.checkNotNullParameter(usersSession, "usersSession");

        this.permissionsManager = permissionsManager;
        this.newPostRepository = newPostRepository;
        this.usersSession = usersSession;
        this.photoFile = new MutableLiveData<>();
        this.thumbnailFile = new MutableLiveData<>();
        // Starts with a non-null value, so readers such as CreatePostCallback can require a value
        // without handling null.
        this.textInput = new MutableLiveData<>("");
        // Starts false; nothing in this class updates it from hasCameraPermission.
        this.cameraPermissionGranted = new MutableLiveData<>(Boolean.FALSE);
        this.errorMessage = new MutableLiveData<>();
        this.permissionDialog = new CameraPermissionDialog(permissionsManager);
    }

    // Helper method to extract label names and category names from a label response
    public static void parseLabels(NewPostViewModel newPostViewModel, Object json, LinkedHashSet tags, LinkedHashSet categories) {
        newPostViewModel.getClass();
        try {
            Class clazz = LabelResponse.class;
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Round-trips the untyped result through JSON so Gson can map it onto LabelResponse; a
            // shape mismatch or a null label list throws and lands in the catch.
            LabelResponse response = (LabelResponse) gson.fromJson(gson.toJson(json), clazz);
            Iterable labels = response.getLabels();
            // Presizes the list to the label count, or to 10 when the iterable is not a
            // Collection.
            Collection tagsNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(labels, 10));
            Iterator iterator = labels.iterator();
            while (iterator.hasNext()) {
                tagsNames.add(((Label) iterator.next()).getName());
            }
            // Tags are added before categories are read, so a failure in the category loop leaves
            // tags filled and categories unchanged.
            tags.addAll(tagsNames);
            Iterable labels2 = response.getLabels();
            Collection list = new ArrayList();
            Iterator iterator3 = labels2.iterator();
            while (iterator3.hasNext()) {
                // Each label contributes all of its category names: a label dog with categories
                // animal and pet, and a label ball with none, give the categories animal, pet.
                Iterable categoriesList = ((Label) iterator3.next()).getCategories();
                Collection categoryNames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(categoriesList, 10));
                Iterator iterator2 = categoriesList.iterator();
                while (iterator2.hasNext()) {
                    categoryNames.add(((Category) iterator2.next()).getName());
                }
                kotlin.collections.CollectionsKt.addAll(list, categoryNames);
            }
            categories.addAll(list);
        } catch (Throwable e) {
            Log.e("Error", String.valueOf(e.getMessage()));
        }
    }

    // Generates a file name using current time.
    public static File createImageFile(Context context) {
        File file;
        File photoDir = getPhotoDirectory(context);
        // Locale.US keeps digits and separators the same whatever the device locale. Names have
        // millisecond resolution, so two calls in the same millisecond return the same path. Only
        // the File object is built; nothing is written to disk.
        String s = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpeg";
        file = new File(photoDir, s);
        return file;
    }

    // Gets a target directory for photo storage creates the directory if it doesn't exist, falling back to the app's files directory
    public static File getPhotoDirectory(Context context) {
        File file = null;

        // The array may be empty, and an entry can be null when its storage is unavailable; both
        // cases end in the filesDir fallback.
        File[] res = context.getExternalMediaDirs();
        Intrinsics.checkNotNullExpressionValue(res, "context.externalMediaDirs");
        File mediaDir = res.length == 0 ? null : res[0];

        if (mediaDir != null) {
            file = new File(mediaDir, context.getString(R.string.app_name));
            // The result of mkdirs is ignored; the exists() check below decides whether the
            // directory can be used.
            file.mkdirs();
        }

        if (file == null || !file.exists()) {
            file = context.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(file, "context.filesDir");
        }

        return file;
    }

    public final boolean hasCameraPermission(Context context) {

        this.permissionsManager.getClass();
        // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as no permission.
        return androidx.core.content.ContextCompat.checkSelfPermission(context,"android.permission.CAMERA") == 0;
    }
}
