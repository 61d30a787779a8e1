/*
 * Null-and-empty string checks; whitespace-only text counts as blank but passes through
 * emptyToNull unchanged.
 */
package app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class StringUtils {
  public static String emptyToNull(String string) {
    return TextUtils.isEmpty(string) ? null : string;
  }

  public static boolean isBlank(String string) {
    return string == null || string.trim().isEmpty();
  }

  static {
    Pattern.compile("\\$\\{(.*?)\\}");
  }

}
