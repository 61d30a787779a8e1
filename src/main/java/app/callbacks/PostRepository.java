/*
 * Coordinates post work across the storage, Firestore and Cloud Functions managers passed in at
 * construction. createPost builds an unsaved post with a fresh id, the registered user id and a
 * timestamp. detectLabels shrinks an image and sends it to the "detectLabels" callable function.
 * savePost writes a post to the posts or quarantine collection and, once it is stored, adds its id
 * to the user's "posts" array before calling back with that id. All remote work is asynchronous,
 * so results reach callers only through callbacks or a returned task.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import app.home.MediaStorageManager;
import app.logging.Logger;
import app.posts.CloudFunctionsClient;
import app.posts.FailureCallback;
import app.posts.FunctionErrorLogger;
import app.posts.FunctionResultForwarder;
import app.posts.PostSaveFailureListener;
import app.posts.PostsDatabaseManager;
import app.posts.ResultListener;
import app.posts.SavePostToDbSuccess;
import app.posts.SavePostToQuarantineSuccess;
import app.posts.UsersDatabaseManager;
import app.vision.LabelRequest;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.FSImage;
import com.quavotor.whabe.model.FSPost;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PostRepository {
   public final CloudFunctionsClient functionsManager;
   public final MediaStorageManager storageManager;
   public final PostsDatabaseManager postsDatabaseManager;
   public final UsersDatabaseManager usersDatabaseManager;

   public PostRepository(MediaStorageManager storageManager, PostsDatabaseManager postsDatabaseManager, UsersDatabaseManager usersDatabaseManager, CloudFunctionsClient functionsManager) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageManager, "storageManager");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postsDatabaseManager, "postsDatabaseManager");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usersDatabaseManager, "usersDatabaseManager");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(functionsManager, "functionsFirebaseManager");
      this.storageManager = storageManager;
      this.postsDatabaseManager = postsDatabaseManager;
      this.usersDatabaseManager = usersDatabaseManager;
      this.functionsManager = functionsManager;
   }

   /**
    * Writes nothing: the returned post exists only in memory until savePost stores it.
    */
   public final FSPost.BasePost createPost(String mediaUrlOne, String mediaUrlTwo, String description, List<String> hashtags, List<String> taggedUsers) {
      PostsDatabaseManager postsManager = this.postsDatabaseManager;
      postsManager.getClass();
      String uuid = UUID.randomUUID().toString();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
      // Locale.ROOT keeps upper-casing independent of the device language; for example, "3f2a-..."
      // becomes "3F2A-...".
      String postId = uuid.toUpperCase(Locale.ROOT);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postId, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      String userId = ApplicationInfo.INSTANCE.getRegisteredUserId2();

      FSImage imageOne = new FSImage(mediaUrlOne, 0);
      FSImage imageTwo = new FSImage(mediaUrlTwo, 0);
      long startTime = postsManager.startTimeMillis;
      // The timestamp is the manager's startTimeMillis in seconds, not the current time; for
      // example, 1500 ms becomes 1.5. Every post built while that field is unchanged gets the same
      // value.
      FSPost.BasePost post = new FSPost.BasePost(postId, userId, imageOne, imageTwo, hashtags, taggedUsers, description, (double)startTime / 1000.0D);
      return post;
   }

   /**
    * The image is downscaled, sent as JPEG in Base64, and the function result reaches callback
    * through LabelsCallback; the returned task holds the answer or the function's error.
    */
   public final Task<com.google.firebase.functions.HttpsCallableResult> detectLabels(File file, kotlin.jvm.functions.Function1<? super com.google.firebase.functions.HttpsCallableResult, kotlin.Unit> callback) {
      LabelsCallback labelsCallback = new LabelsCallback(callback);
      CloudFunctionsClient functionsClient = this.functionsManager;
      functionsClient.getClass();
      // decodeFile returns null for an unreadable or non-image file, and the next check then
      // throws before any function call is made.
      Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int resizedWidth = 640;
      int resizedHeight = 640;
      // Scale the longer side to 640 px, keeping the aspect ratio
      if (height > width) {
         resizedWidth = (int)((float)640 * (float)width / (float)height);
      } else if (width > height) {
         resizedHeight = (int)((float)640 * (float)height / (float)width);
         resizedWidth = 640;
      }

      bitmap = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(bitma…th, resizedHeight, false)");
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // Quality 100 keeps the most detail but makes the Base64 payload as large as possible.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      // Flag 2 is Base64.NO_WRAP, so the string has no line breaks inside it.
      String encodedImage = Base64.encodeToString(stream.toByteArray(), 2);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encodedImage, "base64encodedImage");
      LabelRequest request = new LabelRequest(encodedImage);
      Log.e("callFunction", "Call me for detectLabels");
      Class<Map> mapClass = Map.class;
      com.google.gson.Gson json = new com.google.gson.Gson();
      // The round trip through Gson turns LabelRequest into a plain Map of its fields, which is
      // the form the callable is given.
      Map data = (Map)json.fromJson(json.toJson(request), mapClass);

      try {
         com.google.firebase.functions.FirebaseFunctions functions = functionsClient.functions;
         functions.getClass();
         // Failures are logged by FunctionErrorLogger. The same task is returned, so the caller
         // also sees the failure.
         com.google.android.gms.tasks.Task task = functions.getHttpsCallable("detectLabels").call(data).addOnFailureListener(FunctionErrorLogger.INSTANCE);
         FunctionResultForwarder forwarder = new FunctionResultForwarder(labelsCallback);
         // On success the result passes through ResultListener, then FunctionResultForwarder, then
         // LabelsCallback, and finally reaches the caller's callback.
         task.addOnSuccessListener(new ResultListener(forwarder));
         return task;
      } catch (Exception e) {
         Logger.logError(e, new StringBuilder("e = "), "callFunction");
         return com.google.android.gms.tasks.Tasks.forException(e);
      }
   }

   /**
    * collectionName must equal "posts" exactly to choose the posts collection; any other value,
    * including null, chooses quarantine. callback receives the post id only after both the post
    * write and the user update succeed.
    */
   public final void savePost(String userId, FSPost.BasePost post, String collectionName, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
      // Once the post is stored, its id is added to the user's post list
      final class OnPostSaved extends app.posts.SavedPostCallback {
         public OnPostSaved() {
            super(1);
         }

         @Override
         public final Object invoke(Object value) {
            String id = (String)value;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
            UsersDatabaseManager usersManager = PostRepository.this.usersDatabaseManager;
            usersManager.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            // An empty userId is replaced by "0", so the document key is never empty.
            String userKey = userId.length() == 0 ? "0" : userId;
            // arrayUnion adds the id only if it is absent, so saving the same post twice leaves
            // one entry.
            com.google.android.gms.tasks.Task task = usersManager.usersDatabase.document(userKey).update("posts", com.google.firebase.firestore.FieldValue.arrayUnion(id));
            FailureCallback failureCallback = new FailureCallback(15);
            Task taskImpl = (Task)task;
            taskImpl.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, failureCallback);
            IdCallback idCallback = new IdCallback(id, callback);
            // If the user update fails, callback is never called; SuccessHandler ignores the
            // number 0.
            taskImpl.addOnSuccessListener(new SuccessHandler(0, idCallback));
            return kotlin.Unit.INSTANCE;
         }
      }

      OnPostSaved onSaved = new OnPostSaved();
      PostsDatabaseManager postsManager = this.postsDatabaseManager;
      postsManager.getClass();

      try {
         if (kotlin.jvm.internal.Intrinsics.areEqual(collectionName, "posts")) {
            String id = post.getId();
            // set without merge replaces any existing document with the same id.
            com.google.android.gms.tasks.Task<Void> task = postsManager.postsDatabase.document(id).set(post);
            SavePostToDbSuccess onSuccess = new SavePostToDbSuccess(post, onSaved);
            SuccessHandler successHandler = new SuccessHandler(27, onSuccess);
            Task taskImpl = (Task)task;
            // The success handler runs on the main thread. SuccessHandler.onSuccess never reads
            // the number 27 (or 25 below).
            taskImpl.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successHandler);
            // The second argument is 1 for the posts collection and 0 for quarantine.
            taskImpl.addOnFailureListener(new PostSaveFailureListener(post, 1));
         } else {
            String id = post.getId();
            com.google.android.gms.tasks.Task<Void> task = postsManager.quarantineDatabase.document(id).set(post);
            SavePostToQuarantineSuccess onSuccess = new SavePostToQuarantineSuccess(post, onSaved);
            SuccessHandler successHandler = new SuccessHandler(25, onSuccess);
            Task taskImpl = (Task)task;
            taskImpl.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successHandler);
            taskImpl.addOnFailureListener(new PostSaveFailureListener(post, 0));
         }
      } catch (Exception e) {
         Logger.logError(e, new StringBuilder("Error "), "savePost");
      }
   }
}
