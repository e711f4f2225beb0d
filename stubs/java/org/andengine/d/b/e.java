/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXObjectGroup. */
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
    private final String name;
    private final i<j> properties = new i<j>();
    private final ArrayList<d> objects = new ArrayList<d>();

    public e(String pName) {
        this.name = pName;
    }

    public String getName() {
        return this.name;
    }

    public i<j> getProperties() {
        return this.properties;
    }

    public ArrayList<d> getObjects() {
        return this.objects;
    }
}
