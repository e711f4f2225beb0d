/*
 * Draws repeating tile sprites as parallax rows. Each ScrollTile scales the layer's scroll value
 * by its own factor and repeats its sprite from at or before zero up to a limit, the layer's
 * tileLength. The update step feeds the scroll values, either from changes in the tracked camera's
 * m() or n() reading or from scrollSpeed over time. The static horizontal flag is shared by every
 * layer and tile, and no code here sets it false.
 */
package com.renmelin.levelcomplete;

import android.annotation.SuppressLint;

@SuppressLint("WrongCall")
public final class ScrollingLayer extends org.andengine.c.a_2 {

	private static boolean horizontal = true;

	public static final class ScrollTile {
		final org.andengine.c.d.a_2 tileSprite;

		final float tileSize;

		final boolean vertical;

		final float offset;

		public ScrollTile(final float z, final org.andengine.c.d.a_2 sprite) {
			this.offset = z;
			this.tileSprite = sprite;
			this.vertical = true; // always calculate vertical drawing for now

			// tileSize is fixed at construction from C() or E() by the static flag, so it keeps
			// the choice made then.
			this.tileSize = horizontal ? sprite.C() : sprite.E();
		}

		public final void drawTiles(final org.andengine.opengl.util.c pGLState,
				final org.andengine.b.a.b pCamera, float scrollPosition, float limit, boolean mhorizontal) {
			pGLState.v.b();

			// A limit of 0, the default tileLength, falls back to the camera's i() or j() value.
			if (limit == 0) {
				limit = mhorizontal ? pCamera.i() : pCamera.j();
			}
			scrollPosition *= this.offset;

			// startpos is moved to zero or below: tileSize 100 with scroll 250 and factor 0.5
			// gives 125 % 100 = 25, then -75; a scroll of -30 stays -30, since Java's % keeps the
			// sign.
			float startpos = scrollPosition % this.tileSize;
			while (startpos > 0)
				startpos -= this.tileSize;

			if (mhorizontal) {
				pGLState.a(startpos, 0);
			} else {
				pGLState.a(0, startpos);
			}

			// The do-while draws at least once. The offset passed after each draw is tileSize - 1,
			// while startpos counts full tileSize steps, so from -75 with limit 800 the sprite is
			// drawn nine times.
			do {
				this.tileSprite.a(pGLState, pCamera);
				if (mhorizontal) {
					pGLState.a(this.tileSize - 1, 0);
				} else {
					pGLState.a(0, this.tileSize - 1);
				}

				startpos += this.tileSize;

			} while (startpos < limit);

			pGLState.v.c();
		}

	}

	// ===========================================================
	// Fields
	// ===========================================================

	private final java.util.ArrayList<ScrollTile> items = new java.util.ArrayList<ScrollTile>();
	/**
	 * itemCount mirrors items.size(), since addItem is the only place either one changes.
	 */
	private int itemCount;

	protected float scrollFactor = 0.2f;

	protected float scrollX;
	protected float scrollY;

	protected float scrollSpeed;

	private float tileLength = 0;
	private float lastCameraSize;
	private boolean trackCamera = false;
	private float delta;
	private org.andengine.b.a.b camera;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ScrollingLayer() {
		super();
	}

	public ScrollingLayer(final org.andengine.b.a.b c, final int numtilesToHelpWithSpeed) {
		super();

		this.camera = c;
		this.trackCamera = true;
		this.tileLength = numtilesToHelpWithSpeed;
		horizontal = true;

		this.lastCameraSize = horizontal ? c.m() : c.n();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	@SuppressLint("WrongCall")
	public final void a_(final org.andengine.opengl.util.c pGLState,
			final org.andengine.b.a.b pCamera) {
		super.b(pGLState, pCamera);

		final float x = this.scrollX;
		final float y = this.scrollY;

		final java.util.ArrayList<ScrollTile> items = this.items;
		for (int i = 0; i < this.itemCount; i++) {
			if (items.get(i).vertical) {
				items.get(i).drawTiles(pGLState, pCamera, y, this.tileLength, horizontal);
			} else {
				items.get(i).drawTiles(pGLState, pCamera, x, this.tileLength, horizontal);
			}

		}
	}

	@Override
	protected final void a(final float pSecondsElapsed) {
		// A change in the camera reading moves scrollY by the change times scrollFactor: 600 to
		// 640 gives delta -40, so scrollY falls by 8. delta is zeroed at once, so nothing carries
		// over to the next frame.
		final float cameraMetric = !this.trackCamera ? this.lastCameraSize : horizontal ? this.camera.m() : this.camera.n();
		if (this.trackCamera && this.lastCameraSize != cameraMetric) {
			this.delta = this.lastCameraSize - cameraMetric;
			this.lastCameraSize = cameraMetric;

			this.scrollY += this.delta * this.scrollFactor;
			this.delta = 0;
		}
		// The no-argument constructor leaves camera null and trackCamera false, so the camera is
		// read only by a tracking layer.
		this.scrollX += this.scrollSpeed * pSecondsElapsed;

		super.a(pSecondsElapsed);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public final void addItem(final ScrollTile tile) {
		this.items.add(tile);
		this.itemCount++;
	}
}
