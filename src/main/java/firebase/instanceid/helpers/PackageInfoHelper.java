/*
 * Reads the app's own package info to cache its version code and name, and derives a sender id
 * from Firebase options.
 */
package firebase.instanceid.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public final class PackageInfoHelper {
  public final Context context;

  public int attemptCount = 0;

  public int retryCount;

  /**
   * The app version code.
   */
  public String versionCode;

  /**
   * The app version name.
   */
  public String versionName;

  public PackageInfoHelper(Context context) {
    this.context = context;
  }

  /**
   * Prefers the GCM sender id; otherwise an application id starting with "1:" yields its second
   * colon-separated part, and any other id is returned whole. "1:123:android:abc" gives "123",
   * while "1::x" gives null because that part is empty. "1:" also gives null, since split drops
   * the trailing empty part and leaves one element.
   */
  public static String getSenderId(FirebaseApp firebaseApp) {
    String senderId = firebaseApp.getOptions().getGcmSenderId();
    if (senderId != null) {
      return senderId;
    }
    String appId = firebaseApp.getOptions().getApplicationId();
    if (!appId.startsWith("1:")) {
      return appId;
    }
    String[] parts = appId.split(":");
    if (parts.length < 2) {
      return null;
    }
    String projectNumber = parts[1];
    if (projectNumber.isEmpty()) {
      return null;
    }
    return projectNumber;
  }

  public final PackageInfo getPackageInfo(String packageName) {
    try {
      // Flags 0 ask for the basic package info only; a missing package logs a warning and returns
      // null.
      return this.context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      String valueOf = String.valueOf(e);
      StringBuilder builder = new StringBuilder(valueOf.length() + 23);
      builder.append("Failed to find package ");
      builder.append(valueOf);
      Log.w("FirebaseInstanceId", builder.toString());
      return null;
    }
  }

  /**
   * Synchronized, so both fields are set together with respect to other synchronized callers. If
   * the package info cannot be found, the fields keep their earlier values, which start as null.
   */
  public final synchronized void loadVersionInfo() {
    PackageInfo packageInfo = getPackageInfo(this.context.getPackageName());
    if (packageInfo != null) {
      this.versionCode = Integer.toString(packageInfo.versionCode);
      this.versionName = packageInfo.versionName;
    }
  }
}
