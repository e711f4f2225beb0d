/* Stand-in for AndEngine (not AndEngine's code): IEntityModifier and its listener. */
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
    /** Advances the modifier on the entity; returns the seconds it used (less than given once it finishes). */
    float onUpdate(float pSecondsElapsed, org.andengine.c.b_2 pItem);

    /** IEntityModifierListener */
    interface a_2 {
        /** onModifierStarted (the build removed its unused modifier parameter) */
        void a(Object pItem);

        /** onModifierFinished */
        void a(org.andengine.g.g.g pModifier, Object pItem);
    }
}
