/* Stand-in for AndEngine (not AndEngine's code): UpdateHandlerList, also holding an entity's modifiers. Items may be
   (un)registered from inside their own update; one removed during a pass is not run later in that pass, one added
   runs from the next pass. */
package org.andengine.b.b;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class UpdateHandlerList<T> {
    private final ArrayList<T> items = new ArrayList<T>();
    private int removals;

    public void add(T item) {
        this.items.add(item);
    }

    public boolean remove(T item) {
        this.removals++;
        return this.items.remove(item);
    }

    public void clear() {
        this.removals++;
        this.items.clear();
    }

    /** One pass: the update runs for each item there at its start that is still there when its turn comes. */
    @SuppressWarnings("unchecked")
    public void onUpdate(Consumer<T> pUpdate) {
        if (this.items.isEmpty()) {
            return;
        }
        Object[] pass = this.items.toArray();
        int removalsBefore = this.removals;
        // Items run first to last, unlike AndEngine's UpdateHandlerList, which runs them last to
        // first.
        for (Object item : pass) {
            if (this.removals != removalsBefore && !this.items.contains(item)) {
                continue;
            }
            pUpdate.accept((T) item);
        }
    }
}
