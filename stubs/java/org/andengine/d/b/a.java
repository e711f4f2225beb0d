/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXLayer: the tile gids (0 = empty), row 0 at the
   top as in the file. */
package org.andengine.d.b;

public class a {
    private final int width;
    private final int height;
    private final int[] gids;

    public a(int pWidth, int pHeight, int[] pGIDs) {
        this.width = pWidth;
        this.height = pHeight;
        this.gids = pGIDs;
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
}
