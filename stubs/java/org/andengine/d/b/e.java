/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXObjectGroup. */
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
    private final ArrayList<d> objects = new ArrayList<d>();

    public ArrayList<d> getObjects() {
        return this.objects;
    }
}
