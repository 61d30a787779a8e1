/*
 * Something that can reload its content on request; TopNavigatorState holds one as its controller.
 */
package app.home;

public interface Refreshable {
    void refresh();
}
