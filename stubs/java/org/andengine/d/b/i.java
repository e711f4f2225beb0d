/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXProperties, the properties in file order. */
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T extends j> extends ArrayList<T> {
    /** The value of the first property of that name, or null. */
    public String getValue(String pName) {
        for (T property : this) {
            if (property.a.equals(pName)) {
                return property.b;
            }
        }
        return null;
    }
}
