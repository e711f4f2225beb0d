/*
 * Builds a confirmation overlay for a given scene with an OK and a Cancel button. OK, in its f()
 * branch after an e() event, clears the SaveDataHelper store, disposes the scene through
 * GameManager and loads the menu scene. Cancel, in its f() branch, queues a Runnable on the engine
 * that undoes the dialog's setup on the scene and then calls parentScene.c(0). Both buttons play
 * GameManager's click sound in their e() branch when it is loaded.
 */
package com.renmelin.levelcomplete;

import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import storage.SaveDataHelper;

public final class ConfirmDialogScene extends org.andengine.c.b.b {
    /**
     * Half the camera width and height; the buttons sit 120 to either side of halfWidth and 400
     * below halfHeight, so a 1200 by 704 camera puts OK at (720, -48) and Cancel at (480, -48).
     */
    private float halfWidth, halfHeight;
    private String label = "0";
    private org.andengine.c.a_2 parentScene;

    public ConfirmDialogScene(final org.andengine.opengl.d.e vbo, final org.andengine.c.c.e scene, final org.andengine.c.a_2 parentScene) {
        super(0.0f, 0.0f, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraWidth, vbo);
        this.a(org.andengine.g.a.c.a_2.i);

        final float width = GameManager.getInstance().cameraWidth;
        final float height = GameManager.getInstance().cameraHeight;
        this.halfWidth = width / 2.0f;
        this.halfHeight = height / 2.0f;

        final org.andengine.c.b.b background = new org.andengine.c.b.b(this.B() / 2.0f, this.D() / 2.0f, width, height, vbo);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.j(0.5f);

        this.c(background);

        this.parentScene = parentScene;

        final GameManager game = GameManager.getInstance();

        final org.andengine.opengl.d.e buttonVBO = game.vertexBufferObjectManager;
        final org.andengine.c.e.c okButton = new org.andengine.c.e.c(120.0F + halfWidth, halfHeight - 400.0F, game.buttonConfirmRegion, buttonVBO) {
            // Set in the e() branch and never reset, so once the button has seen one e() event
            // every later f() event on it runs the wipe.
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                // Action is taken on a release after a press on this button; a press plays the
                // click sound when it is loaded.
                if (pSceneTouchEvent.f() && pressed) {
                    // wipe the saved progress and return to the menu
                    SaveDataHelper.getInstance(GameManager.getInstance().activity).edit().clear().apply();
                    GameManager.getInstance().disposeScene(scene);
                    SceneManager.getInstance().loadMenuScene(game.engine);
                } else if (pSceneTouchEvent.e()) {
                    pressed = true;
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                }
                return true;
            }
        };

        org.andengine.c.e.c cancelButton = new org.andengine.c.e.c(halfWidth - 120f, halfHeight - 400f, game.buttonCancelRegion, buttonVBO) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pSceneTouchEvent.f()) {
                    // Keeps a reference to this button, since inside the Runnable below the
                    // keyword this would mean the Runnable.
                    final org.andengine.c.c.d cancel = this;
                    // Detaching runs through the engine rather than here, inside the touch
                    // callback; the buttons stop taking touches with it.
                    game.engine.a(new Runnable() {
                        public void run() {
                            scene.d(ConfirmDialogScene.this);
                            scene.unregisterTouchArea(okButton);
                            scene.unregisterTouchArea(cancel);
                            parentScene.c(0.0F);
                        }
                    });
                } else if (pSceneTouchEvent.e()) {
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                }

                return true;
            }
        };

        // Both buttons become children of the dialog and are also handed to scene.a; the Cancel
        // Runnable later calls unregisterTouchArea on the scene for each of them.
        this.c(okButton);
        this.c(cancelButton);

        scene.a(okButton);
        scene.a(cancelButton);
    }
}
