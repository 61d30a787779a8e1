/*
 * Immutable value holding one tutorial page, a picture plus its description text, with equality,
 * hashing and text form derived from the two fields.
 */
package app.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialItem {
    public final Drawable imageId;
    public final String description;

    /**
     * Neither argument is null-checked here, so the drawable may be null and hashCode allows for
     * that.
     */
    public TutorialItem(Drawable imageId, String description) {
        this.imageId = imageId;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TutorialItem)) return false;
        TutorialItem tutorialItem = (TutorialItem) other;
        if (!Intrinsics.areEqual(this.imageId, tutorialItem.imageId)) return false;
        if (!Intrinsics.areEqual(this.description, tutorialItem.description)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null drawable contributes 0, so in that case the hash is just description.hashCode().
        return (((imageId == null ? 0 : imageId.hashCode()) * 31) + description.hashCode());
    }

    @Override
    public String toString() {
        return "TutorialItem(imageId=" + imageId + ", description=" + description + ")";
    }
}
