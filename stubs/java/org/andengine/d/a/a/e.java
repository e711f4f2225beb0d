/* Stand-in for AndEngine's Box2D extension (not AndEngine's code): PhysicsWorld over a real libgdx World. As an update
   handler it steps the World by the elapsed time, then copies the bodies to their connected entities. */
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import java.util.ArrayList;

public class e implements org.andengine.b.b.c {
    static {
        new SharedLibraryLoader().load("gdx-box2d");
    }

    static final int VELOCITY_ITERATIONS = 8;
    static final int POSITION_ITERATIONS = 8;

    private final World world;
    private final ArrayList<b> connectors = new ArrayList<b>();

    public e(Vector2 pGravity, boolean pAllowSleep) {
        this.world = new World(pGravity, pAllowSleep);
    }

    public World getWorld() {
        return this.world;
    }

    /** registerPhysicsConnector */
    public void a(b pPhysicsConnector) {
        this.connectors.add(pPhysicsConnector);
    }

    /** Destroys the body and drops its connectors. Not from inside a contact callback (the World is locked then). */
    public void destroyBody(Body pBody) {
        this.connectors.removeIf(connector -> connector.getBody() == pBody);
        this.world.destroyBody(pBody);
    }

    @Override
    public void a_(float pSecondsElapsed) {
        this.world.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
        for (b connector : this.connectors) {
            connector.update();
        }
    }

    @Override
    public void h_() {
    }
}
