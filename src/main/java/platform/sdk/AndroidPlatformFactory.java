/*
 * Picks Kotlin's default random source by Android SDK level. The platform thread-local random is
 * used when the level is 34 or higher or unknown; otherwise a fallback is used. The level is read
 * once by reflection, when SdkIntHolder initializes.
 */
package platform.sdk;

import kotlin.random.jdk8.PlatformThreadLocalRandom;

import kotlin.internal.PlatformImplementations;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

/* loaded from: classes.dex */
public class AndroidPlatformFactory extends PlatformImplementations {
    @Override // kotlin.internal.PlatformImplementations
    public final Random defaultPlatformRandom() {
        Integer sdkInt = SdkIntHolder.sdkInt;
        // SDK 33 gives FallbackThreadLocalRandom, and SDK 34 gives PlatformThreadLocalRandom. A
        // JVM without android.os.Build, where sdkInt is null, also gets PlatformThreadLocalRandom.
        if (sdkInt == null || sdkInt.intValue() >= 34) {
            return new PlatformThreadLocalRandom();
        }
        return new FallbackThreadLocalRandom();
    }

    /* loaded from: classes.dex */
    public static final class SdkIntHolder {
        // SDK 버전을 리플렉션으로 읽으며, 읽을 수 없거나 0 이하이면 null입니다.
        public static final Integer sdkInt;

        static {
            Integer num = null;
            Integer num2;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num2 = (Integer) obj;
                } else {
                    num2 = null;
                }
            } catch (Throwable unused) {
                // Any failure, such as the Build class being absent, leaves the level null instead
                // of failing class initialization.
                num2 = null;
            }
            if (num2 != null && num2.intValue() > 0) {
                num = num2;
            }
            sdkInt = num;
        }
    }
}
