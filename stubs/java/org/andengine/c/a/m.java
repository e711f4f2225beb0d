/* Stand-in for AndEngine (not AndEngine's code): PathModifier. Its duration was a removed constant; here 3 seconds.
   The entity's centre moves along the path at constant speed. */
package org.andengine.c.a;

public class m extends d {
    static final float DURATION = 3f;

    /** Path */
    public static class b {
        /** x coordinates */
        public final float[] a;
        /** y coordinates */
        public final float[] b;
        private int count;

        public b(int pLength) {
            this.a = new float[pLength];
            this.b = new float[pLength];
        }

        /** to */
        public b a(float pX, float pY) {
            this.a[this.count] = pX;
            this.b[this.count] = pY;
            this.count++;
            return this;
        }
    }

    private final b path;

    public m(b pPath, h.a_2 pListener) {
        super(DURATION, 0f, 1f, pListener);
        this.path = pPath;
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        float[] xs = this.path.a;
        float[] ys = this.path.b;
        int last = this.path.count - 1;
        // An empty path is ignored here; AndEngine's PathModifier rejects a path of fewer than two
        // points.
        if (last < 0) {
            return;
        }
        float total = 0f;
        for (int i = 0; i < last; i++) {
            total += segment(i);
        }
        float distance = pValue * total;
        for (int i = 0; i < last; i++) {
            float length = segment(i);
            if (distance <= length && length > 0f) {
                float t = distance / length;
                pEntity.b(xs[i] + (xs[i + 1] - xs[i]) * t, ys[i] + (ys[i + 1] - ys[i]) * t);
                return;
            }
            distance -= length;
        }
        pEntity.b(xs[last], ys[last]);
    }

    private float segment(int pIndex) {
        float dx = this.path.a[pIndex + 1] - this.path.a[pIndex];
        float dy = this.path.b[pIndex + 1] - this.path.b[pIndex];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
