package com.renmelin.sprites;

/**
 * One step of the hazard's shake: up SHAKE px when its delay starts, back to its rest height when it ends.
 */
public class HazardSpawnAction implements org.andengine.c.a.h.a_2 {
    static final float SHAKE = 2f;

    final HazardSprite hazard;

    public HazardSpawnAction(HazardSprite pHazard) {
        this.hazard = pHazard;
    }

    @Override
    public void a(Object pItem) {
        // SHAKE is in pixels and startY in metres, so SHAKE is divided by the ratio.
        moveTo(this.hazard.startY + SHAKE / org.andengine.d.a.a.d.PIXEL_TO_METER_RATIO_DEFAULT);
    }

    @Override
    public void a(org.andengine.g.g.g pModifier, Object pItem) {
        // startY must be recorded before a shake step runs, else the body moves to -99 m.
        moveTo(this.hazard.startY);
    }

    private void moveTo(float pBodyY) {
        this.hazard.body.setTransform(this.hazard.body.getPosition().x, pBodyY, 0f);
        // The sprite follows the body, with metres turned back into pixels.
        this.hazard.c(pBodyY * org.andengine.d.a.a.d.PIXEL_TO_METER_RATIO_DEFAULT);
    }
}
