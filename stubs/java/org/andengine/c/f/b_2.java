/* Stand-in for AndEngine (not AndEngine's code): Text. Without glyph metrics its size is estimated from the font
   size: 0.6 x size per character of the longest line, and size per line. */
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.a_2 {
    private final org.andengine.opengl.a.a mFont;
    private CharSequence mText;

    public b_2(float pX, float pY, org.andengine.opengl.a.a pFont, CharSequence pText,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
    }

    public b_2(float pX, float pY, org.andengine.opengl.a.a pFont, CharSequence pText, c pTextOptions,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, 0f, 0f);
        this.mFont = pFont;
        setText(pText);
    }

    /** setText */
    public void a(CharSequence pText) {
        setText(pText);
    }

    public CharSequence getText() {
        return this.mText;
    }

    private void setText(CharSequence pText) {
        this.mText = pText;
        String[] lines = pText.toString().split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        float size = this.mFont.getSize();
        setSize(longest * size * 0.6f, lines.length * size);
    }
}
