package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.renmelin.level.GameLevel;
import com.renmelin.manager.GameManager;

/**
 * A short-lived piece of a boss fight (a shot, a shockwave), listed in the running level's particles. Once expired it
 * leaves the level: on the engine's update thread its body leaves the world and the sprite the scene.
 */
public class Particle extends org.andengine.c.e.a_2 {
    public boolean expired;
    protected final GameLevel level;
    protected org.andengine.d.a.a.e physicsWorld;
    protected Body body;
    private boolean removed;

    public Particle(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.level = GameManager.getInstance().level;
        // The particle joins whatever level GameManager holds at construction, so that level must
        // be set before any particle is made.
        this.level.particles.add(this);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // removed keeps the removal from being queued again on the frames before the runnable
        // runs.
        if (this.expired && !this.removed) {
            this.removed = true;
            // Box2D does not allow destroying a body during a world step, so removal waits for the
            // engine's runnable.
            GameManager.getInstance().engine.a(new Runnable() {
                @Override
                public void run() {
                    if (Particle.this.body != null) {
                        Particle.this.physicsWorld.destroyBody(Particle.this.body);
                    }
                    detachSelf();
                    Particle.this.level.particles.remove(Particle.this);
                }
            });
        }
    }
}
