/*
 * Sets up a half-transparent layer the size of the camera, with two slider bars, two draggable
 * knobs, SFX and MFX labels and a back button as its children. Each knob maps volume to x position
 * by x = centerX − 200 + volume × 400 and reverses the mapping while dragging. The result goes
 * live to engine.c() or engine.d() and is stored in SoundSettings under "sound_effects" or
 * "sound_music" when a drag ends. The back button posts parent.W() through manager.engine.a.
 */
package com.renmelin.levelcomplete;

import com.renmelin.manager.GameManager;

import org.andengine.c.f.b_2;

import util.SoundSettings;

/**
 * Dialog scene with sliders for the sound effect and music volumes.
 */
public final class SoundSettingsScene extends org.andengine.c.c.e
{
	private String valueText = "0";
	/**
	 * Vertical base for the layout; every bar, knob, label and the button are offset from it.
	 */
	private float panelHeight = 400;
	SoundSettings prefs;
	private org.andengine.c.c.b.a_2 callback;
	private org.andengine.c.b.b background;
	private float centerX;
	private org.andengine.c.e.c sfxSlider;
	private org.andengine.c.e.c musicSlider;
	private b_2 sfxLabel, mfxLabel;
	/**
	 * Field initializers run before centerX is set, so these start at -200 and 200; the
	 * constructor recomputes them before any slider is created.
	 */
	int minX = (int) (centerX - 200);
	int maxX = (int) (centerX + 200);
	
	public SoundSettingsScene(org.andengine.opengl.d.e vbo,
            org.andengine.c.c.e parent, org.andengine.c.c.b.a_2 callback)
    {
		B = false;
		this.callback = callback;
		this.prefs = SoundSettings.getInstance(GameManager.getInstance().context);
        C = true;
        
        float width = GameManager.getInstance().cameraWidth;
        float height = GameManager.getInstance().cameraHeight;
        centerX = width / 2;
        
		background = new org.andengine.c.b.b(
				0, 
				0,
				width,
				height,
				vbo);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.j(0.5f);
        
		// Add background.
        c(background);
        
        // The bar heights panelHeight + 280 and panelHeight + 115 match the knob heights used for
        // sfxSlider and musicSlider, so each knob sits on its bar.
        org.andengine.c.e.e topBg = new org.andengine.c.e.e(
        		centerX, 
        		panelHeight + 280,
        		GameManager.getInstance().sliderBarRegion, 
        		vbo);
        org.andengine.c.e.e bottomBg = new org.andengine.c.e.e(
        		centerX, 
        		panelHeight + 115,
        		GameManager.getInstance().sliderBarRegion, 
        		vbo);
        
		background.c(topBg);
		background.c(bottomBg);
		
        final GameManager manager = GameManager.getInstance();
        org.andengine.c.e.c backButton = new org.andengine.c.e.c(
        		centerX, 
        		panelHeight - 130, 
        		manager.menuExitRegion,
        		manager.vertexBufferObjectManager) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // When f() holds, parent.W() is posted as a Runnable instead of being called
                // directly; when e() holds, clickSound.e() runs only if clickSound has been set.
                if (pSceneTouchEvent.f()) {
                    manager.engine.a(new Runnable() {
                        @Override
                        public void run() {
                            parent.W();
                        }
                    });
                } else if (pSceneTouchEvent.e()) {
                	if(GameManager.getInstance().clickSound != null)
                	{
                		GameManager.getInstance().clickSound.e();
                	}
                }
                // Reports the event as handled whatever super.a returned.
                return true;
            }
        };
        minX = (int) (centerX - 200);
        maxX = (int) (centerX + 200);
        
        // Slider positions map the 0..1 volume onto a 400 px track.
        float x1 = centerX - 200 + prefs.getFloat("sound_effects", 1) * 400;
        // While e() holds the drag starts, while g() holds the knob follows the touch, and any
        // other event ends the drag and saves the value.
        sfxSlider = new org.andengine.c.e.c(x1, 280 + panelHeight, 
        		GameManager.getInstance().sliderButtonRegion, 
        		GameManager.getInstance().vertexBufferObjectManager) {
        	
            boolean dragging = false;
            
            // handle event
            @Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
                if (event.e()) {
                    dragging = true;
                } else if (event.g()){
                    // The knob moves only while dragging and while its current x is inside the
                    // track; the touch x, offset by 300, is clamped to minX..maxX.
                    if (dragging && z() >= minX && z() <= maxX) {
                        if (event.a() - 300 < minX) b((float) minX);
                        else if (event.a() - 300 > maxX) b((float) maxX);
                        else b(event.a() - 300);
                        
                        // Converts position back to 0..1. For example, with centerX at 400, minX
                        // is 200, and a knob at x = 500 gives (500 − 200) / 400 = 0.75.
                        GameManager.getInstance().engine.c().a(
                        		(z() - minX) / 400.0f);
                    }
                } else {
                    dragging = false;
                    prefs.edit().
                    	putFloat(
                    			"sound_effects", 
                    			(z() - minX) / 400.0f).commit();
                }
                // Every event is still passed on to the superclass after the drag handling.
                return super.a(event, x, y);
            }
            
        };
        float x2 = centerX - 200 + prefs.getFloat("sound_music", 1) * 400;
        musicSlider = new org.andengine.c.e.c(x2, 115 + panelHeight, 
        		GameManager.getInstance().sliderButtonRegion, 
        		GameManager.getInstance().vertexBufferObjectManager) {
            
            boolean dragging = false;
            
            // Handle event
            @Override
            public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
                if (event.e()) {
                    dragging = true;
                } else if (event.g()){
                    if (dragging && z() >= minX && z() <= maxX) {
                        
                        if (event.a() - 300 < minX) b((float) minX);
                        else if (event.a() - 300 > maxX) b((float) maxX);
                        else b(event.a() - 300);
                        
                        // Same mapping as the effects slider, but applied to engine.d() and saved
                        // as "sound_music".
                        GameManager.getInstance().engine.d().a((z() - minX) / 400.0f);
                    }
                } else {
                    dragging = false;
                    prefs.edit().
                    	putFloat(
                    			"sound_music", 
                    			(z() - minX) / 400.0f).apply();
                }
                return super.a(event, x, y);
            }
        };
        
        background.c(sfxSlider);
        background.c(musicSlider);
        
        a(sfxSlider);
        a(musicSlider);
        
        background.c(backButton);
        a(backButton);
        
        org.andengine.b.a.b camera = GameManager.getInstance().camera;
        
        this.callback = callback;
        // This runs after the positions computed when the knobs were created, so with no stored
        // music value the knob ends at centerX − 80 (0.3 × 400 = 120 px along the track), not at
        // the track end.
        musicSlider.b(centerX - 200 +  prefs.getFloat("sound_music", 0.3f) * 400);
        sfxSlider.b(centerX - 200 + prefs.getFloat("sound_effects", 1) * 400);
        parent.C = true;
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        // Both labels sit 160 px left of center: MFX 57 px above the music bar and SFX 56 px above
        // the effects bar.
        mfxLabel = new b_2(
        		centerX - 160, 
        		panelHeight + 172, 
        		GameManager.getInstance().defaultFont, 
        		"MFX",
        		new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
        		GameManager.getInstance().vertexBufferObjectManager);
        mfxLabel.i(0.55f);
        background.c(mfxLabel);
        
		sfxLabel = new b_2(
    		centerX - 160,
    		panelHeight + 336,
			GameManager.getInstance().defaultFont,
			"SFX",
			new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
			GameManager.getInstance().vertexBufferObjectManager);
		sfxLabel.i(0.55f);
		background.c(sfxLabel);
		
        b(camera.m(), camera.n() + 20);
    }
}
