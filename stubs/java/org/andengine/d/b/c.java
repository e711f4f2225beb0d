/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXLoader. Reads a Tiled map (.tmx) from the assets:
   map size and tile size, the map's properties, tile layers (csv) and the objects of the object groups with their
   properties. Tilesets are not loaded (nothing is drawn). */
package org.andengine.d.b;

import android.content.res.AssetManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class c {
    private final AssetManager assetManager;

    public c(AssetManager pAssetManager) {
        this.assetManager = pAssetManager;
    }

    /** Fails with an IOException when the asset is missing or is no readable map. */
    public n loadFromAsset(String pAssetPath) throws IOException {
        // AndEngine's TMXLoader reports such failures as TMXLoadException rather than IOException.
        InputStream in = this.assetManager.open(pAssetPath);
        try {
            return load(in);
        } catch (XmlPullParserException | RuntimeException e) {
            throw new IOException("Could not load the TMX map " + pAssetPath, e);
        } finally {
            org.andengine.g.c_2.a(in);
        }
    }

    private static n load(InputStream pInputStream) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(pInputStream, null);
        n map = null;
        i<j> properties = null;
        e group = null;
        d object = null;
        a layer = null;
        StringBuilder data = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String tag = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("map".equals(tag)) {
                    map = new n(intAttr(parser, "width"), intAttr(parser, "height"), intAttr(parser, "tilewidth"),
                            intAttr(parser, "tileheight"));
                    properties = map.getProperties();
                } else if ("tileset".equals(tag)) {
                    properties = null;
                } else if ("layer".equals(tag)) {
                    int width = intAttr(parser, "width");
                    int height = intAttr(parser, "height");
                    layer = new a(width, height, new int[width * height]);
                    map.getLayers().add(layer);
                    properties = null;
                } else if ("data".equals(tag) && layer != null) {
                    data = new StringBuilder();
                } else if ("objectgroup".equals(tag)) {
                    group = new e();
                    map.getObjectGroups().add(group);
                    properties = null;
                } else if ("object".equals(tag) && group != null) {
                    object = new d(parser.getAttributeValue(null, "type"), floatAttr(parser, "x"),
                            floatAttr(parser, "y"), floatAttr(parser, "width"), floatAttr(parser, "height"));
                    group.getObjects().add(object);
                } else if ("property".equals(tag)) {
                    String name = parser.getAttributeValue(null, "name");
                    String value = attr(parser, "value", "");
                    if (object != null) {
                        object.e.add(new g(name, value));
                    } else if (properties != null) {
                        properties.add(new j(name, value));
                    }
                }
            } else if (event == XmlPullParser.TEXT && data != null) {
                data.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                if ("data".equals(tag) && data != null) {
                    // Only csv is decoded here, and base64 text is parsed as if it were csv;
                    // AndEngine's TMXLoader decodes base64, gzip and zlib data.
                    decodeCsv(layer, data.toString());
                    data = null;
                } else if ("object".equals(tag)) {
                    object = null;
                } else if ("tileset".equals(tag) || "layer".equals(tag) || "objectgroup".equals(tag)) {
                    layer = null;
                    group = null;
                    properties = map.getProperties();
                }
            }
        }
        if (map == null) {
            throw new IOException("No <map> element");
        }
        return map;
    }

    private static void decodeCsv(a pLayer, String pData) {
        int index = 0;
        for (String value : pData.split(",")) {
            if (!value.trim().isEmpty()) {
                pLayer.setTileGID(index++, Integer.parseInt(value.trim()));
            }
        }
    }

    private static String attr(XmlPullParser pParser, String pName, String pDefault) {
        String value = pParser.getAttributeValue(null, pName);
        return value != null ? value : pDefault;
    }

    private static int intAttr(XmlPullParser pParser, String pName) {
        return Integer.parseInt(attr(pParser, pName, "0"));
    }

    private static float floatAttr(XmlPullParser pParser, String pName) {
        return Float.parseFloat(attr(pParser, pName, "0"));
    }
}
