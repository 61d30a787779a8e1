package app.posts;

import java.util.List;

/**
 * Appendable chunked buffer based on arrays of memory.
 * It grows linearly by 1 chunk at a time instead of copying original storage.
 */
public final class ChunkBuffer {
    public int count;
    public int capacity;
    public final Object storage;
    public Object current;

    /**
     * Each chunk holds capacity items plus a link slot. Items 1 to 4 fill indices 0 to 3, and the
     * fifth starts a new chunk stored at index 4.
     */
    public ChunkBuffer() {
        capacity = 4;
        storage = new Object[5];
        current = storage;
    }

    /**
     * add() casts current to Object[], so it applies only to buffers made by the no-argument
     * constructor.
     */
    public ChunkBuffer(PostsDatabaseManager postsDatabaseManager, List list) {
        storage = postsDatabaseManager;
        this.current = list;
        capacity = 10;
    }

    public final void add(Object o) {
        int capacity = this.capacity;
        int count = this.count;
        if (count == capacity) {
            // the last slot of a full chunk links to the next chunk
            Object[] chunk = new Object[capacity + 1];
            ((Object[]) current)[capacity] = chunk;
            current = chunk;
            count = 0;
        }
        ((Object[]) current)[count] = o;
        count++;
        this.count = count;
    }
}
