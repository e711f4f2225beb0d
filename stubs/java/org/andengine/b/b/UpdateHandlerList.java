/* Stand-in for AndEngine (not AndEngine's code): UpdateHandlerList. Handlers may (un)register handlers from inside
   their own onUpdate; one removed during a pass is not run later in that pass, one added runs from the next pass. */
package org.andengine.b.b;

import java.util.ArrayList;

public final class UpdateHandlerList {
    private final ArrayList<c> handlers = new ArrayList<c>();
    private int removals;

    public void add(c handler) {
        this.handlers.add(handler);
    }

    public boolean remove(c handler) {
        this.removals++;
        return this.handlers.remove(handler);
    }

    public void clear() {
        this.removals++;
        this.handlers.clear();
    }

    public void onUpdate(float pSecondsElapsed) {
        if (this.handlers.isEmpty()) {
            return;
        }
        Object[] pass = this.handlers.toArray();
        int removalsBefore = this.removals;
        for (Object handler : pass) {
            if (this.removals != removalsBefore && !this.handlers.contains(handler)) {
                continue;
            }
            ((c) handler).a_(pSecondsElapsed);
        }
    }
}
