/*
 * Parses dotted version strings into lists of integers and orders them numerically, so "1.10"
 * ranks above "1.9", unlike a plain string compare. Equality, hashing and ordering all work on the
 * parsed parts alone.
 */
package app.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Version implements Comparable<Version> {

    public final ArrayList parts;

    /**
     * The no-argument form has no parts and compares below every version with at least one.
     */
    public Version() {
        this("");
    }

    public Version(String versionString) {
        Intrinsics.checkNotNullParameter(versionString, "versionString");
        // Segments that are not integers are dropped, so "1.a.3" parses to [1, 3] and an empty
        // string to no parts.
        Iterable segments = StringsKt.split(versionString, new String[]{"."}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String segment : (Iterable<String>) segments) {
            Integer number = StringsKt.toIntOrNull(segment);
            if (number != null) {
                arrayList.add(number);
            }
        }
        this.parts = arrayList;
    }

    // Compares part by part; when the shared parts are equal, the version with more parts is greater.
    public final int compareTo(Version version) {
        int i;
        Version other = version;
        Intrinsics.checkNotNullParameter(other, "other");
        ArrayList arrayList = this.parts;
        int size = arrayList.size();
        ArrayList otherParts = other.parts;
        int min = Math.min(size, otherParts.size());
        int index = 0;
        while (true) {
            if (index >= min) {
                i = 0;
                break;
            } else if (((Number) arrayList.get(index)).intValue() < ((Number) otherParts.get(index)).intValue()) {
                i = -1;
                break;
            } else if (((Number) arrayList.get(index)).intValue() > ((Number) otherParts.get(index)).intValue()) {
                i = 1;
                break;
            } else {
                index++;
            }
        }
        // Example: "1.2" against "1.2.0" ties on 1 and 2, then 2 parts against 3 makes "1.2"
        // smaller.
        return i != 0 ? i : Intrinsics.compare(arrayList.size(), otherParts.size());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        // Comparing parsed lists makes "1.02" equal to "1.2", in line with compareTo returning 0
        // for them.
        return Intrinsics.areEqual(this.parts, ((Version) obj).parts);
    }

    public final int hashCode() {
        return this.parts.hashCode();
    }

    public final String toString() {
        // A limit of -1 joins every part, so the truncation marker never appears.
        return CollectionsKt.joinToString(this.parts, ".", "", "", -1, "...", null);
    }
}
