/*
 * Describes how the top navigation bar should look and behave: icon and title visibility, title
 * and centre text, and the objects that refresh the screen and dismiss its menu. The main
 * constructor takes each value plus defaultsMask, whose set bits swap the matching argument for
 * its default before any field is assigned; the no-argument constructor sets every such bit.
 * equals and hashCode cover all ten fields, so two states holding equal values compare equal.
 */
package app.home;

public final class TopNavigatorState {
    public final boolean isBackIconVisible;
    public final int titleId;
    public final String titleString;
    /**
     * The only non-final field; since equals and hashCode read it, changing it on a state kept in
     * a hash-based set or map leaves that state under the wrong hash.
     */
    public boolean isCenterTitleVisible;
    public final boolean isMoreIconVisible;
    public final boolean isChatIconVisible;
    public final Refreshable controller;
    public final Dismissable menuController;
    public final String centerText;
    public final boolean isMainFeed;

    public TopNavigatorState(boolean isBackIconVisible, String titleString, boolean isCenterTitleVisible,
                             boolean isMoreIconVisible, Refreshable controller, Dismissable menuController,
                             String centerText, boolean isMainFeed, int defaultsMask) {

        // Bit values map to arguments: 1 back icon, 4 title string, 8 centre title, 16 more icon,
        // 64 controller, 128 menu controller, 256 centre text, 512 main feed; bits 2 and 32 change
        // nothing.
        if ((defaultsMask & 1) != 0) {
            isBackIconVisible = false;
        }
        if ((defaultsMask & 4) != 0) {
            titleString = "";
        }
        if ((defaultsMask & 8) != 0) {
            isCenterTitleVisible = false;
        }
        if ((defaultsMask & 16) != 0) {
            isMoreIconVisible = false;
        }

        if ((defaultsMask & 64) != 0) {
            controller = null;
        }

        if ((defaultsMask & 128) != 0) {
            menuController = null;
        }
        if ((defaultsMask & 256) != 0) {
            centerText = "";
        }
        if ((defaultsMask & 512) != 0) {
            isMainFeed = false;
        }
        this.isBackIconVisible = isBackIconVisible;
        // titleId and isChatIconVisible are 0 and false for every instance, as the constructor has
        // no parameter for them.
        this.titleId = 0;
        this.titleString = titleString;
        this.isCenterTitleVisible = isCenterTitleVisible;
        this.isMoreIconVisible = isMoreIconVisible;
        this.isChatIconVisible = false;
        this.controller = controller;
        this.menuController = menuController;
        this.centerText = centerText;
        this.isMainFeed = isMainFeed;
    }

    /** Whether the centre title is shown now (the screens read it as the state being enabled). */
    public boolean isEnabled() {
        return isCenterTitleVisible;
    }

    /** What refreshes the current screen, or null. */
    public Refreshable getRefreshable() {
        return controller;
    }

    public TopNavigatorState() {
        // 1023 sets every bit from 1 through 512, so the nulls passed for titleString and
        // centerText become "" and every flag is false.
        this(false, null, false, false, null, null, null, false, 1023);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TopNavigatorState)) {
            return false;
        }
        TopNavigatorState state = (TopNavigatorState) object;
        if (isBackIconVisible != state.isBackIconVisible) {
            return false;
        }
        if (titleId != state.titleId) {
            return false;
        }
        // areEqual compares with equals and treats two nulls as equal, so two states with null
        // controllers match here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(titleString, state.titleString)) {
            return false;
        }
        if (isCenterTitleVisible != state.isCenterTitleVisible) {
            return false;
        }
        if (isMoreIconVisible != state.isMoreIconVisible) {
            return false;
        }
        if (isChatIconVisible != state.isChatIconVisible) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(controller, state.controller)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(menuController, state.menuController)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(centerText, state.centerText)) {
            return false;
        }
        return isMainFeed == state.isMainFeed;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as result * 31 + next, with true as 1, false as 0
        // and a null controller as 0; the no-argument state hashes to 0, since every term is 0 and
        // "".hashCode() is 0.
        int result = isBackIconVisible ? 1 : 0;
        int result2 = result * 31;
        int hashCode = Integer.hashCode(titleId);

        int result3 = result2 + hashCode;
        // titleString and centerText are dereferenced directly, so they must be non-null here;
        // mask bits 4 and 256 turn a null argument into "".
        int result4 = (result3 * 31 + titleString.hashCode()) * 31;

        int result5 = isCenterTitleVisible ? 1 : 0;
        int result6 = result4 + result5;
        int result7 = result6 * 31;
        int result8 = isMoreIconVisible ? 1 : 0;
        int result9 = result7 + result8;
        int result10 = result9 * 31;
        int result11 = isChatIconVisible ? 1 : 0;
        int result12 = result10 + result11;
        int result13 = result12 * 31;
        int result14 = controller == null ? 0 : controller.hashCode();
        int result15 = result13 + result14;
        int result16 = result15 * 31;
        int result17 = menuController != null ? menuController.hashCode() : 0;

        int result18 = result16 + result17;
        int result19 = (result18 * 31 + centerText.hashCode()) * 31;

        int result20 = isMainFeed ? 1 : 0;
        return result19 + result20;
    }

    @Override
    public final String toString() {
        return "TopNavigatorSet(isBackIconVisible=" + isBackIconVisible + ", titleId=" + titleId + ", titleString=" + titleString + ", isCenterTitleVisible=" + isCenterTitleVisible + ", isMoreIconVisible=" + isMoreIconVisible + ", isChatIconVisible=" + isChatIconVisible + ", controller=" + controller + ", menuController=" + menuController + ", centerText=" + centerText + ", isMainFeed=" + isMainFeed + ")";
    }
}
