package app.core;

import java.util.ArrayList;

public final class Version implements Comparable<Version> {

    public final ArrayList parts;

    public Version() {
        this("");
    }

    public Version(String versionString) {
        wd.j_2.f(versionString, "versionString");
        Iterable segments = de.p_2.J1(versionString, new String[]{"."});
        ArrayList arrayList = new ArrayList();
        for (String segment : (Iterable<String>) segments) {
            Integer number = de.k_2.h1(segment);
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
        wd.j_2.f(other, "other");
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
        return i != 0 ? i : wd.j_2.h(arrayList.size(), otherParts.size());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        return wd.j_2.a(this.parts, ((Version) obj).parts);
    }

    public final int hashCode() {
        return this.parts.hashCode();
    }

    public final String toString() {
        return ld.l_2.p1(this.parts, ".", null, null, null, 62);
    }
}
