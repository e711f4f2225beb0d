/*
 * Builds a background sprite 9600 wide and 704 high, centred at (4800, 352), and places the game
 * name over it. The scene handles no keys, and its load and unload steps do nothing.
 * updateScrollSpeed later changes the sprite's b() value according to the current level number.
 */
package com.renmelin.level;

import android.view.KeyEvent;

import com.renmelin.R;
import com.renmelin.manager.SceneManager.SceneIds;
import com.renmelin.scenes.BaseScene;

import org.andengine.c.f.b_2;

public final class ScrollingLevelScene extends BaseScene {
   org.andengine.c.e.e scroller;

   @Override
   public final int getSceneId() {
      return SceneIds.SCROLLING_LEVEL;
   }

   @Override
   public final void initScene() {
      // The anonymous subclass keeps the normal b behaviour and then calls c() on the passed
      // GLES20 object.
      this.scroller = new org.andengine.c.e.e(4800.0F, 352.0F, 9600.0F, 704.0F, this.game.backgroundRegion, this.vertexBufferManager) {
         @Override
         protected final void b(org.andengine.opengl.util.c pGLES20FBO, org.andengine.b.a.b pRenderer) {
            super.b(pGLES20FBO, pRenderer);
            pGLES20FBO.c();
         }
      };
      this.c(this.scroller);
      b_2 label = new b_2(600.0F, 352.0F, this.game.largeFont, this.activity.getString(R.string.game_name), this.vertexBufferManager);
      this.c(label);
   }

   @Override
   public final void loadScene() {
   }

   @Override
   public final void unloadScene() {
   }

   @Override
   public final boolean handleKey(int keycode, KeyEvent event) {
      return false;
   }

   public final void updateScrollSpeed() {
      // Uses 20-level bands. Level 20 or lower, including zero and negatives, gives 4800, and each
      // following band gives 1200 less, down to -2400 above 120. For example, level 45 falls in
      // the 41–60 band and gives 2400.
      int level = this.game.currentLevel;
      if(level <= 20) {
         this.scroller.b(4800.0F);
      } else if(level > 20 && level <= 40) {
         this.scroller.b(3600.0F);
      } else if(level > 40 && level <= 60) {
         this.scroller.b(2400.0F);
      } else if(level > 60 && level <= 80) {
         this.scroller.b(1200.0F);
      } else if(level > 80 && level <= 100) {
         this.scroller.b(0.0F);
      } else if(level > 100 && level <= 120) {
         this.scroller.b(-1200.0F);
      } else {
         this.scroller.b(-2400.0F);
      }
   }
}
