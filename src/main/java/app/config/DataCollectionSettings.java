/*
 * Decides once, at construction, whether Firebase data collection is enabled for the named app. A
 * value saved in that app's preferences wins, then the manifest meta-data flag, and with neither
 * the setting defaults to true. The result is fixed in dataCollectionEnabled; provider is only
 * stored.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.events.Publisher;

public final class DataCollectionSettings {
   public final Publisher provider;
   public final boolean dataCollectionEnabled;

   public DataCollectionSettings(Context context, String appName, Publisher provider) {
      // Device-protected storage lets these preferences be read before the user first unlocks the
      // device.
      Context storageContext = androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
      SharedPreferences preferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + appName, 0);
      this.provider = provider;
      boolean enabled = true;
      if (preferences.contains("firebase_data_collection_default_enabled")) {
         enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
         // Without a stored choice the manifest meta-data decides; enabled by default
         try {
            PackageManager packageManager = storageContext.getPackageManager();
            if (packageManager != null) {
               // 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData is null
               // and the manifest flag could not be read.
               ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
               if (applicationInfo != null) {
                  Bundle metaData = applicationInfo.metaData;
                  if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                     enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }

      this.dataCollectionEnabled = enabled;
   }
}
