package app.home;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.core.Version;
import app.model.CategoriesResponse;

/**
 * Single completion callback for several tasks, chosen by kind. Kinds 0 to 2 expect a
 * RemoteConfigHolder target and a vd.l_2 payload. Any other kind expects an ea.h_2 target and an
 * Intent payload; anything else fails the casts with ClassCastException.
 */
public final class ResultHandler implements g6.e_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResultHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void a(g6.j_2 task) {
        vd.l_2 onSuccess;
        switch (kind) {
            case 0: {
                RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
                onSuccess = (vd.l_2) this.payload;
                // When task.r() is false, nothing is delivered and onSuccess is never called.
                if (task.r()) {
                    Version newVersion = new Version(holder.getConfig().b("lastNewsVersionAndroid"));
                    String str = "1.14.0";
                    StringBuilder sb = new StringBuilder();
                    // The bounds 6 here and 5 below hard-code the length of "1.14.0", so change
                    // them together with the literal.
                    for (int index = 0; index < 6; index++) {
                        char it = "1.14.0".charAt(index);
                        if (it == '.') {
                            sb.append(it);
                        }
                    }
                    String dots = sb.toString();
                    int length = dots.length();
                    List dotList;
                    // Only the number of dots affects the outcome, and "1.14.0" has two.
                    if (length != 0) {
                        if (length != 1) {
                            ArrayList chars = new ArrayList<>(dots.length());
                            dotList = chars;
                            for (int index = 0; index < dots.length(); index++) {
                                chars.add(Character.valueOf(dots.charAt(index)));
                            }
                        } else {
                            dotList = y7.b_2.m0(dots.charAt(0));
                        }
                    } else {
                        dotList = ld.n_2.r;
                    }
                    // With two or more dots, the part from the last dot on is dropped
                    if (dotList.size() >= 2) {
                        int lastDot = 5;
                        while (true) {
                            int previous = lastDot - 1;
                            if ("1.14.0".charAt(lastDot) == '.') {
                                break;
                            }
                            if (previous < 0) {
                                lastDot = -1;
                                break;
                            }
                            lastDot = previous;
                        }
                        // For "1.14.0" the last dot is at index 4, so dropCount is 2 and keepCount
                        // is 4. lastDot never exceeds 5, so dropCount is at least 1 and the
                        // negative branch cannot be reached with this literal.
                        int dropCount = 6 - lastDot;
                        if (dropCount < 0) {
                            String message = j3.k_2.e("Requested character count ", dropCount, " is less than zero.");
                            throw new IllegalArgumentException(message.toString());
                        }
                        int keepCount = 6 - dropCount;
                        str = de.q_2.S1("1.14.0", keepCount >= 0 ? keepCount : 0);
                    }
                    Version version = new Version(str);
                    // Reports whichever of the local and remote versions compares lower, so the
                    // remote value can never raise the result above the local one.
                    onSuccess.m((version.compareTo(newVersion) < 0 ? version : newVersion).toString());
                    return;
                }
                return;
            }
            case 1: {
                RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
                onSuccess = (vd.l_2) this.payload;
                if (task.r()) {
                    ia.d_2 handler = holder.getConfig().f;
                    ia.b_2 activeCache = handler.c;
                    String activeValue = ia.d_2.c(activeCache, "isWelcomeSkipEnabled");
                    Pattern falsePattern = ia.d_2.f;
                    Pattern truePattern = ia.d_2.e;
                    boolean result = false;
                    // The active value is checked first, and a match on either pattern settles the
                    // result. If it is missing or matches neither pattern, the default value
                    // decides. A missing or unparseable default leaves false and logs a warning.
                    lookup:
                    {
                        if (activeValue != null) {
                            if (truePattern.matcher(activeValue).matches()) {
                                handler.a(ia.d_2.b(activeCache), "isWelcomeSkipEnabled");
                                result = true;
                                break lookup;
                            }
                            if (falsePattern.matcher(activeValue).matches()) {
                                handler.a(ia.d_2.b(activeCache), "isWelcomeSkipEnabled");
                                break lookup;
                            }
                        }
                        String defaultValue = ia.d_2.c(handler.d, "isWelcomeSkipEnabled");
                        if (defaultValue != null) {
                            if (truePattern.matcher(defaultValue).matches()) {
                                result = true;
                            } else if (!falsePattern.matcher(defaultValue).matches()) {
                                Log.w("FirebaseRemoteConfig",
                                        String.format("No value of type '%s' exists for parameter key '%s'.",
                                        "Boolean", "isWelcomeSkipEnabled"));
                            }
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    String.format("No value of type '%s' exists for parameter key '%s'.",
                                    "Boolean", "isWelcomeSkipEnabled"));
                        }
                    }
                    onSuccess.m(result);
                }
                return;
            }
            case 2: {
                RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
                onSuccess = (vd.l_2) this.payload;
                if (task.r()) {
                    String categoriesResponseString = holder.getConfig().b("categoriesRecommendation");
                    CategoriesResponse categoriesResponse = (CategoriesResponse) new pa.h_2().b(CategoriesResponse.class, categoriesResponseString);
                    onSuccess.m(categoriesResponse);
                }
                return;
            }
            default: {
                ea.h_2 service = (ea.h_2) this.target;
                Intent returnIntent = (Intent) this.payload;
                int ignored = ea.h_2.w;
                service.a(returnIntent);
                return;
            }
        }
    }
}
