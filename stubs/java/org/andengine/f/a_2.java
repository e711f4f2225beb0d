/* Stand-in for AndEngine (not AndEngine's code): IGameInterface and its callbacks. */
package org.andengine.f;

import java.io.IOException;

public interface a_2 {
    /** onCreateEngineOptions */
    org.andengine.b.c.c f();

    /** onCreateEngine */
    org.andengine.b.a_2 a(org.andengine.b.c.c pEngineOptions);

    /** onCreateResources */
    void a(a_3 pOnCreateResourcesCallback) throws IOException;

    /** onCreateScene */
    void a(b pOnCreateSceneCallback) throws IOException;

    /** onPopulateScene (the build removed its scene parameter) */
    void a(c pOnPopulateSceneCallback) throws IOException;

    /** OnCreateResourcesCallback: onCreateResourcesFinished */
    interface a_3 {
        void a();
    }

    /** OnCreateSceneCallback: onCreateSceneFinished */
    interface b {
        void a(org.andengine.c.c.e pScene);
    }

    /** OnPopulateSceneCallback: onPopulateSceneFinished */
    interface c {
        void a();
    }
}
