/*
 * Holds one process-wide raw list that any code can read or change.
 */
package app.core;

import java.util.ArrayList;

public final class ItemRegistry {

    public static final ArrayList items = new ArrayList();
}
