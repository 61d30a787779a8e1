/*
 * Resolves the current process name and caches it in a static field, so later calls return the
 * stored value. API 28 and later ask Application directly. Older releases read the first line of
 * /proc/<pid>/cmdline. A null result is not cached, so the lookup runs again on the next call.
 */
package app.utils;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.IOUtils;

public final class ProcessNames {
  public static String getProcessName = null;
  public static int processId = 0;

  public static String getProcessName() {
    if (getProcessName == null) {
      if (Build.VERSION.SDK_INT >= 28) {
        getProcessName = Application.getProcessName();
      } else {
        // The pid is fetched once and reused by later lookups.
        if (processId == 0) {
          processId = android.os.Process.myPid();
        }
        getProcessName = readProcessName(processId);
      }
    }
    return getProcessName;
  }

  private static String readProcessName(int processId) {
    if (processId <= 0) {
      return null;
    }
    BufferedReader reader = null;
    String processName = null;
    try {
      String procFileName = "/proc/" + processId + "/cmdline";
      // Disk reads are allowed only while the file is opened, then the previous policy is
      // restored.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
      try {
        reader = new BufferedReader(new FileReader(procFileName));
      } finally {
        StrictMode.setThreadPolicy(policy);
      }
      processName = reader.readLine();
      Preconditions.checkNotNull(processName);
      processName = processName.trim();
    } catch (IOException ignored) {
      processName = null;
    } finally {
      IOUtils.closeQuietly(reader);
    }
    return processName;
  }
}
