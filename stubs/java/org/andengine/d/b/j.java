/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXProperty. */
package org.andengine.d.b;

public class j {
    /** name */
    public final String a;
    /** value */
    public final String b;

    public j(String pName, String pValue) {
        this.a = pName;
        this.b = pValue;
    }
}
