/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXLayer: the tile gids (0 = empty), row 0 at the
   top as in the file. */
package org.andengine.d.b;

public class a {
    private final String name;
    private final int width;
    private final int height;
    private final int[] gids;
    private final i<j> properties = new i<j>();

    public a(String pName, int pWidth, int pHeight, int[] pGIDs) {
        this.name = pName;
        this.width = pWidth;
        this.height = pHeight;
        this.gids = pGIDs;
    }

    public String getName() {
        return this.name;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTileGID(int pColumn, int pRow) {
        return this.gids[pRow * this.width + pColumn];
    }

    void setTileGID(int pIndex, int pGID) {
        this.gids[pIndex] = pGID;
    }

    public i<j> getProperties() {
        return this.properties;
    }
}
