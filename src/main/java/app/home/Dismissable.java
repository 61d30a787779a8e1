/*
 * Something that can be closed on request; TopNavigatorState holds one as its menuController.
 */
package app.home;

public interface Dismissable {
    void dismiss();
}
