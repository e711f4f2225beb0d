/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXObjectProperty. */
package org.andengine.d.b;

public class g extends j {
    public g(String pName, String pValue) {
        super(pName, pValue);
    }
}
