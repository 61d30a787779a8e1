/*
 * Computes the SHA-1 digest of a package's signing certificate. It returns null when the package
 * does not report exactly one signature or when no SHA-1 digest can be obtained.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.google.android.gms.common.wrappers.Wrappers;

public final class PackageSignatures {
  @Deprecated
  public static byte[] getSignatureSha1(Context context, String packageName) throws android.content.pm.PackageManager.NameNotFoundException {

    // Flag 64 asks for the signatures array, and an unknown package throws NameNotFoundException
    // to the caller.
    PackageInfo packageInfo = Wrappers.packageManager(context).getPackageInfo(packageName, 64);

    if (packageInfo.signatures == null || packageInfo.signatures.length != 1) {
      return null;
    }

    MessageDigest messageDigest = null;

    // Up to two attempts to obtain the digest.
    for (int i = 0; i < 2; ++i) {
      try {
        messageDigest = MessageDigest.getInstance("SHA1");
        if (messageDigest != null) {
          break;
        }
      } catch (NoSuchAlgorithmException ignored) {
      }
    }

    return messageDigest == null ? null : messageDigest.digest(packageInfo.signatures[0].toByteArray());
  }
}
