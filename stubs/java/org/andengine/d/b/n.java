/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXTiledMap: size in tiles, tile size in pixels,
   properties, tile layers and object groups in file order. */
package org.andengine.d.b;

import java.util.ArrayList;

public class n {
    private final int width;
    private final int height;
    private final int tileWidth;
    private final int tileHeight;
    private final i<j> properties = new i<j>();
    private final ArrayList<a> layers = new ArrayList<a>();
    private final ArrayList<e> objectGroups = new ArrayList<e>();

    public n(int pWidth, int pHeight, int pTileWidth, int pTileHeight) {
        this.width = pWidth;
        this.height = pHeight;
        this.tileWidth = pTileWidth;
        this.tileHeight = pTileHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTileWidth() {
        return this.tileWidth;
    }

    public int getTileHeight() {
        return this.tileHeight;
    }

    public i<j> getProperties() {
        return this.properties;
    }

    public ArrayList<a> getLayers() {
        return this.layers;
    }

    public ArrayList<e> getObjectGroups() {
        return this.objectGroups;
    }
}
