/*
 * Holds one process-wide raw list that any code may add to or read.
 */
package app.core;

import java.util.ArrayList;

public final class PendingItems {

    public static final ArrayList pending = new ArrayList();
}
