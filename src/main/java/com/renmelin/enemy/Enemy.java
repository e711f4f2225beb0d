/*
 * Base class for boss enemies whose size, body shape, moves and death depend on enemyType 1 to 10.
 * The constructor scales the sprite, builds a four-cornered body from per-type vertices and leaves
 * it inactive. startBattle activates the body, swaps in the boss music, locks the level and
 * schedules BehaviorScript, which installs the type's moves. update either starts the death
 * sequence when health is at or below zero, which ends in onDefeat through EndListener, or sets
 * blinking and registers an object that clears it. The package-level flags are shared with the
 * helper classes, and subclasses supply the four hooks.
 */
package com.renmelin.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.MotionConfig;
import com.renmelin.level.GameLevel;
import com.renmelin.levelcomplete.SettingEntry;
import com.renmelin.manager.GameManager;

import java.util.Random;

public abstract class Enemy extends PhysicsSprite {
	
	Random random = new Random();
	
	/**
	 * Always -1 or 1: FacePlayer, LeapAttack and HighLeap set it from which side the player is on,
	 * and it is used as the sign of horizontal velocities.
	 */
	protected int facing = 1;
	/**
	 * JumpSequenceListener passes these six timings with 12 and 17; 12 through 17 spans six
	 * values, one per timing.
	 */
	protected static final long[] hopFrames = {80, 80, 80, 80, 80, 80};
	/**
	 * Set by LeapAttack and HighLeap, and cleared when LeapLanding or HighLeapLanding apply the
	 * launch velocity. While it is set, the watchers and JumpUpdater do not react.
	 */
	boolean leaping = false;
	protected static final long[] deathFrames = new long[] {
		        150, 150, 150, 2000
		        };
	protected static final long[] idleFrames = new long[] {
		        150, 150, 150, 150
		        };
	/**
	 * WaitUpdater passes these four timings with 8 and 11; 8 through 11 spans four values.
	 */
	protected static final long[] stunFrames = new long[] {
		        150, 150, 150, 150
		        };
	protected static final long[] hurtFrames = new long[] {
		        0, 0, 150, 150, 
		        150, 150, 150, 150
		        };
	/**
	 * Blocks JumpUpdater from starting another attack while it is true. It is cleared by
	 * startSequence, JumpAnimationListener.c and WaitSequenceListener.c.
	 */
	private boolean inAttack;
	/**
	 * Chosen by BehaviorScript per type; StopWatcher and IdleWatcher pass these timings again each
	 * time they see the enemy at rest.
	 */
	long[] currentFrames;
	private GameLevel level;
	private MotionConfig player;
	protected int enemyType;
	private boolean stunnable;
	/**
	 * Set only through enterFinalPhase and never cleared, so WaitUpdater's retreat at health 4 or
	 * below runs once.
	 */
	private boolean finalPhase;
	/**
	 * True from WaitUpdater's final-phase retreat until WaitSequenceListener.c; JumpUpdater starts
	 * no attack while it is set.
	 */
	private boolean retreating;
	/**
	 * JumpUpdater sets it to 3 so JumpTimer acts on its first run. JumpTimer and
	 * JumpSequenceListener reset it to 0, and JumpAnimationListener.b adds one, so the next jump
	 * waits for three calls.
	 */
	private int hitCount;
	/**
	 * Death timings chosen in update according to enemyType.
	 */
	private long[] frames;
	

	public Enemy(float pX, float pY, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager,
			org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera, int enemyType, MotionConfig player, GameLevel level) {
		// Body is built here inactive; startBattle activates it, so the enemy stays
		// frozen until the fight begins.
		super(pX, pY, textureRegion, vertexBufferObjectManager, 5,physicsWorld, bodyType, fixtureDef, camera);
		this.level = level;
		this.player = player;
		this.enemyType = enemyType;
		stunnable = true;
		init();
		
		if(enemyType == 2 || enemyType == 4){
			this.setScale(1.2f);
		}else if(enemyType == 7 || enemyType == 8){
			this.setScale(.8f);
		}
		
		// Sizes are divided by 32, the same divisor PositionSync uses, and the body is 3/5 of the
		// sprite. For example, a 160-wide sprite gives a half width of 2.5 and a body half width
		// of 1.5.
		float sprite_halfWidth = this.getWidth() * .5f / 32; 
		float sprite_halfHeight = this.getHeight() * .5f / 32;
		float body_halfWidth = sprite_halfWidth* 3f / 5f ; 
		float body_halfHeight = sprite_halfHeight* 3f / 5f;
		
		// The bottom edge uses 4.4/5 of the sprite's half height rather than the body's. With a
		// half height of 2.5, bottom is -2.2 while top is 1.5.
		final float bottom = -sprite_halfHeight*4.4f/5f;
		final float top = body_halfHeight;
		final float left = -body_halfWidth;
		final float right = body_halfWidth ;
		
		// Per-type outline: 1 and 2 widen it by 6/5, 3 and 4 use the plain box with a top at 0.7,
		// 5 doubles the depth below the center, 6 scales both ends by 0.9, and 9 and 10 take 0.8
		// of the right side and 0.6 of the left. Any other type narrows it to 4/5.
		Vector2[] vertices = ((enemyType == 1 || enemyType == 2)? new Vector2[] {
				new Vector2(right*6f/5f, bottom),
				new Vector2(right*6f/5f, top*.7f), 
				new Vector2(left*6f/5f, top*.7f),
				new Vector2(left*6f/5f, bottom)
		}:(enemyType == 3||enemyType == 4? new Vector2[] {
				new Vector2(right, bottom),
				new Vector2(right, top*.7f),
				new Vector2(left, top*.7f),
				new Vector2(left, bottom)
		}:(enemyType == 5? new Vector2[] {
			new Vector2(right, bottom*2f),
			new Vector2(right, top), 
			new Vector2(left, top),
			new Vector2(left, bottom*2f)
		}
		:(enemyType == 6? new Vector2[] {
			new Vector2(right, bottom*.9f),
			new Vector2(right, top*.9f),
			new Vector2(left, top*.9f),
			new Vector2(left, bottom*.9f)
		}:(enemyType ==9 || enemyType ==10? new Vector2[] {
				new Vector2(right*.8f, bottom*1.06f),
				new Vector2(right*.8f, top*.5f),
				new Vector2(left*.6f, top*.5f),
				new Vector2(left*.6f, bottom*1.06f)
		}:new Vector2[] {
		new Vector2(right*4f/5f, bottom*1.05f),
		new Vector2(right*4f/5f, top*.7f),
		new Vector2(left*4f/5f, top*.7f),
		new Vector2(left*4f/5f, bottom*1.05f)
		})))));

		body =  org.andengine.d.a.a.d.a(physicsWorld, this,vertices,bodyType, fixtureDef);
				

		physicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
		
		body.setUserData(new SettingEntry("enemy",this));
		body.setActive(false);
		// Fixed rotation keeps the body upright whatever pushes it.
		body.setFixedRotation(true);
		
	}
	
	@Override
	public void onContact(final org.andengine.d.a.a.e pPhysicsWorld, final FixtureDef pOtherFixtureDef) {
		

	}
	


	@Override
	public final void startBattle(){
		// A kinematic body is not moved by gravity or collisions, which leaves type 6 to
		// PositionSync and its path helpers.
		if(enemyType == 6){
			this.body.setType(BodyDef.BodyType.KinematicBody);
		}
		
		this.body.setActive(true);

		GameManager.getInstance().bossActive = true;
		
		// The previous music is reset before the swap so it does not keep running alongside
		// the boss fight music.
		GameManager.getInstance().level.currentMusic.reset(); 
		GameManager.getInstance().level.currentMusic = GameManager.getInstance().bossFightMusic;
		GameManager.getInstance().bossFightMusic.activate();
		// The boss fight music starts after 0.6 s; the null check covers a music cleared in
		// the meantime.
		a(new org.andengine.b.b.b.b(.6f, new org.andengine.b.b.b.a_2(){

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				if(GameManager.getInstance().level.currentMusic != null){
					GameManager.getInstance().level.currentMusic.play();
				}
			}}));
		
		level.locked = true;
		// BehaviorScript is built with 0.8, next to the 0.6 used above for the music.
		a(new org.andengine.b.b.b.b(.8f, new BehaviorScript(this)));
	}
	
	@Override
	public final void update(){
		super.update();
		
		if(!blinking){
			blink();
		}
		
		// Health at or below zero starts the death animation; update runs once per hit and the
		// level skips a dying enemy, so it starts once.
		if(health <= 0){
			// currentAttack holds the sound BehaviorScript last picked; types 7 and 8 do not set
			// it there.
			if(GameManager.getInstance().currentAttack != null)
			     GameManager.getInstance().currentAttack.reset();
			if(enemyType ==1 || enemyType==2){
				// The try lets the death sequence go on if attackA is null or stop fails.
				try{
				    GameManager.getInstance().attackA.stop();
				}catch (Exception e){}
				frames = new long[] {
				        0, 0, 0, 0, 0, 150, 150, 150, 150,2000
				        };
			}else if(enemyType ==3 || enemyType==4){
				try{
				    GameManager.getInstance().attackB.stop();
				}catch (Exception e){}
				frames = new long[] {
				        0, 0, 0, 0, 0, 150, 150, 2000
				        };
			}else if(enemyType ==5 || enemyType==6){
				// Types 5 and 6 become dynamic so physics moves the body again while dying; type 6
				// had been kinematic.
				body.setType(BodyDef.BodyType.DynamicBody);
				frames = new long[] {
						        0, 0, 0, 0, 0, 150, 150, 2000
						        };
			}else if(enemyType ==7 || enemyType==8){

				frames = new long[] {
						        0, 0, 0, 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000
						        };
			}else if(enemyType ==9 || enemyType==10){
				try{
				    GameManager.getInstance().attackB.stop();
				}catch (Exception e){}
				// Types 9 and 10 share the four deathFrames timings but pass different index
				// ranges below.
				frames = deathFrames;
			}
			
			// dying stops PositionSync from moving the body.
			this.dying = true;

			// Horizontal speed is zeroed but vertical speed kept, so an enemy in the air still
			// falls.
			this.body.setLinearVelocity(0f,this.body.getLinearVelocity().y);
			this.stopMoving();
			this.resetPose();
			

			this.setOpacity(1f);
			level.locked = true;
			level.defeatShown = true;
			
			inAir = false;
			int last, first;
			// Type 9 passes indices 4 to 7 with its four timings. Every other type passes 0 to the
			// last index, for example 0 to 12 for the thirteen timings of types 7 and 8, or 0 to 3
			// for type 10.
			if(enemyType != 9){
				first = 0;
				last = frames.length-1;
			}else{
				first = 4;
				last = 7;
			}
			a(frames, first, last, false, new EndListener(this));
		}else{
			// The two-argument callback of the object registered here resets blinking to false, so
			// a later update can start another blink.
			if(stunnable){
				blinking = true;
				a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.a_2(.1f, 1f, 0f),
						new org.andengine.c.a.a_2(.1f, 0f, 1f)), 5, new org.andengine.c.a.h.a_2() {

							@Override
							public void a(Object pItem) {
								
							}
                   
 
                    @Override
                    public void a(org.andengine.g.g.g pModifier, Object pItem) {
                        blinking = false;
                    }
                }));
			}
		}
	}

	/**
	 * onLand is called by DelayedJump and ChaseFinished, onJump by AfterJumpCallback, onSlam by
	 * WaitSequenceListener when it receives 2, and onDefeat by EndListener.
	 */
	public abstract void onLand();
	public abstract void onJump();
	public abstract void onSlam();
	public abstract void onDefeat();

	MotionConfig getPlayer() {
		return player;
	}

	boolean isInAttack() {
		return inAttack;
	}

	void setInAttack(boolean inAttack) {
		this.inAttack = inAttack;
	}

	boolean isRetreating() {
		return retreating;
	}

	void setRetreating(boolean retreating) {
		this.retreating = retreating;
	}

	int getHitCount() {
		return hitCount;
	}

	void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	void incrementHitCount() {
		hitCount++;
	}

	boolean isFinalPhase() {
		return finalPhase;
	}

	void enterFinalPhase() {
		finalPhase = true;
	}
}
