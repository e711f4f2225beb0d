/* Stand-in for AndEngine (not AndEngine's code): BlackPawnTextureAtlasBuilder: packs the regions, largest first, by
   splitting free rectangles of the atlas in two; fails when one does not fit. */
package org.andengine.opengl.c.a.b.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class a_2 implements b {
    private final int spacing;
    private final int padding;

    public a_2(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing) {
        this.spacing = pTextureAtlasSourceSpacing;
        this.padding = pTextureAtlasBorderSpacing;
    }

    @Override
    public void build(int pAtlasWidth, int pAtlasHeight, List<org.andengine.opengl.c.c.d> pRegions)
            throws b.a_2 {
        List<org.andengine.opengl.c.c.d> sorted = new ArrayList<org.andengine.opengl.c.c.d>(pRegions);
        // Sorted by area here. AndEngine's builder sorts by width, then height, largest first.
        Collections.sort(sorted, new Comparator<org.andengine.opengl.c.c.d>() {
            @Override
            public int compare(org.andengine.opengl.c.c.d pA, org.andengine.opengl.c.c.d pB) {
                return Float.compare(pB.getSourceWidth() * pB.getSourceHeight(),
                        pA.getSourceWidth() * pA.getSourceHeight());
            }
        });
        Node root = new Node(this.padding, this.padding, pAtlasWidth - 2 * this.padding + this.spacing,
                pAtlasHeight - 2 * this.padding + this.spacing);
        for (org.andengine.opengl.c.c.d region : sorted) {
            Node node = root.insert(region.getSourceWidth() + this.spacing, region.getSourceHeight() + this.spacing);
            if (node == null) {
                throw new b.a_2("Could not build: a region of " + region.getSourceWidth() + "x"
                        + region.getSourceHeight() + " does not fit in the " + pAtlasWidth + "x" + pAtlasHeight
                        + " atlas.");
            }
            region.setTexturePosition(node.x, node.y);
        }
    }

    private static final class Node {
        final float x;
        final float y;
        final float width;
        final float height;
        Node first;
        Node second;
        boolean used;

        Node(float pX, float pY, float pWidth, float pHeight) {
            this.x = pX;
            this.y = pY;
            this.width = pWidth;
            this.height = pHeight;
        }

        Node insert(float pWidth, float pHeight) {
            if (this.first != null) {
                Node node = this.first.insert(pWidth, pHeight);
                return node != null ? node : this.second.insert(pWidth, pHeight);
            }
            if (this.used || pWidth > this.width || pHeight > this.height) {
                return null;
            }
            if (pWidth == this.width && pHeight == this.height) {
                this.used = true;
                return this;
            }
            if (this.width - pWidth > this.height - pHeight) {
                this.first = new Node(this.x, this.y, pWidth, this.height);
                this.second = new Node(this.x + pWidth, this.y, this.width - pWidth, this.height);
            } else {
                this.first = new Node(this.x, this.y, this.width, pHeight);
                this.second = new Node(this.x, this.y + pHeight, this.width, this.height - pHeight);
            }
            return this.first.insert(pWidth, pHeight);
        }
    }
}
