/*
 * Sets up a boss by enemyType. Each case from 1 to 10 fixes the starting health, picks frame
 * timings and a sound (recorded in GameManager.currentAttack), and registers the helpers that
 * drive the enemy's moves. Types 1, 2 and 5 only move left at a fixed speed, 3 and 4 add a landing
 * watcher and a leap, 6 follows a path out and back, 7 and 8 run DelayedJump or DelayedChase, and
 * 9 and 10 go through startSequence. Enemy.startBattle registers this, and every helper reaches
 * the enemy through the enemy field.
 */
package com.renmelin.enemy;

import com.badlogic.gdx.math.Vector2;
import com.renmelin.manager.GameManager;

final class BehaviorScript implements org.andengine.b.b.b.a_2 {
	/**
	 * Shared by every helper built below; they read the body, the flags and the player through it.
	 */
	final Enemy enemy;


	BehaviorScript(Enemy bowser) {
		this.enemy = bowser;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		// An enemyType outside 1 to 10 matches no case, so health and movement are left as they
		// are.
		switch (enemy.enemyType) {
		case 1:
			enemy.health = 7;
			enemy.currentFrames = new long[] { 100, 100, 100, 100, 100 };
			enemy.a(enemy.currentFrames, null);
			
			enemy.body.setLinearVelocity(new Vector2(-9, 0));

			// currentAttack is assigned even when attackA is null, so Enemy.update can reset
			// whatever sound is current on death; playing is guarded separately.
			GameManager.getInstance().currentAttack = GameManager.getInstance().attackA;

			if (GameManager.getInstance().attackA != null) {
				GameManager.getInstance().attackA.setLooping(true);
				GameManager.getInstance().attackA.play();
			}

			break;
		case 2:
			enemy.health = 10;
			enemy.currentFrames = new long[] { 100, 100, 100, 100, 100 };
			enemy.a(enemy.currentFrames, null);
			
			enemy.body.setLinearVelocity(new Vector2(-13, 0));

			GameManager.getInstance().currentAttack = GameManager.getInstance().attackA;

			if (GameManager.getInstance().attackA != null) {
				GameManager.getInstance().attackA.setLooping(true);
				GameManager.getInstance().attackA.play();
			}

			break;
		case 3:
			enemy.health = 8;
			enemy.currentFrames = new long[] { 80, 80, 80, 80 };
			enemy.a(enemy.currentFrames, null);
			
			enemy.body.setLinearVelocity(new Vector2(-8, 0));
			
			GameManager.getInstance().currentAttack = GameManager.getInstance().attackB;

			if (GameManager.getInstance().attackB != null) {
				GameManager.getInstance().attackB.play();
			}

			// Type 3 pairs StopWatcher, which reacts when vertical speed is 0, with LeapAttack,
			// built with 1.5 and true; LeapAttack sets the handler's a to 4.5 on its first run.
			enemy.a(new StopWatcher(this));
			
			enemy.a(new org.andengine.b.b.b.b(1.5f, true, new LeapAttack(this)));
			
			break;
		case 4:
			enemy.health = 12;
			enemy.currentFrames = new long[] { 80, 80, 80, 80 };
			enemy.a(enemy.currentFrames, null);

			GameManager.getInstance().currentAttack = GameManager.getInstance().attackB;

			if (GameManager.getInstance().attackB != null) {
				GameManager.getInstance().attackB.play();
			}
			
			enemy.body.setLinearVelocity(new Vector2(-8, 0));

			enemy.a(new IdleWatcher(this));
			
			enemy.a(new org.andengine.b.b.b.b(1.5f, true, new HighLeap(this)));
			
			break;
		case 5:
			enemy.health = 8;


			GameManager.getInstance().currentAttack = GameManager.getInstance().chargeEffect;

			if (GameManager.getInstance().chargeEffect != null) {
				GameManager.getInstance().chargeEffect.setLooping(true);
				GameManager.getInstance().chargeEffect.play();
			}
			
			enemy.currentFrames = new long[] { 60, 60, 60, 60, 60 };
			// Keeps the current vertical velocity, so only the horizontal speed is forced to -8.
			enemy.body.setLinearVelocity(new Vector2(-8, enemy.body.getLinearVelocity().y));
			enemy.a(enemy.currentFrames, null);

			break;
		case 6:
			enemy.health = 8;

			enemy.currentFrames = new long[] { 80, 80, 80, 80 };

			GameManager.getInstance().currentAttack = GameManager.getInstance().pathEffect;
			
			float cX= enemy.getCenterX();
			float cY= enemy.getCenterY();
			
			// Nine points forming an arc from the current center to 700 to the left: y rises by up
			// to 350 at the middle point and returns to cY. For example, a center of (1000, 200)
			// gives a peak at (650, 550) and an end at (300, 200).
			org.andengine.c.a.m.b p = new org.andengine.c.a.m.b(9).a(cX,
					cY).a(cX-50, cY+100).a(cX-100,
							cY+200).a(cX-200,cY+300).a(cX-350,cY+350).a(cX-500,cY+300).a(cX-600,cY+200).a(cX-650,cY+100).a(cX-700,cY);
			// q receives p's a and b entries from index 8 down to 0, so it runs from the far end
			// of the arc back to the start. The loop bound is fixed at 8, so adding or removing a
			// point above also needs that bound changed.
			org.andengine.c.a.m.b q = new org.andengine.c.a.m.b(p.a.length);
			for(int i=8; i>=0; i--){
				q.a(p.a[i], p.b[i]);
			}
					
			// p goes to PathMoveRight and q to PathMoveLeft, each paired with the value 4.
			enemy.a(new org.andengine.c.a.i(new org.andengine.c.a.p(
					new org.andengine.c.a.c(4f,
							new PathMoveRight(this, p)),
					new org.andengine.c.a.c(4f,
							new PathMoveLeft(this, q)))));

			// PositionSync copies the sprite's center onto the body on each update until the enemy
			// is dying. startBattle makes this type's body kinematic.
			enemy.a(new PositionSync(this));
			
			enemy.a(enemy.currentFrames, null);

			break;
		case 7:
			enemy.currentFrames = new long[] { 160, 160 };
			enemy.a(enemy.currentFrames, null);

			enemy.health = 8;
			// DelayedJump calls onLand while the player lives and sets the handler's a to 4; type
			// 8's DelayedChase uses 4.8 instead.
			enemy.a(new org.andengine.b.b.b.b(1.5f, true, new DelayedJump(this)));

			break;
		case 8:
			enemy.currentFrames = new long[] { 160, 160 };
			enemy.a(enemy.currentFrames, null);

			enemy.health = 10;
			enemy.a(new org.andengine.b.b.b.b(1.5f, true, new DelayedChase(this)));
			break;
		case 9:
		// Types 9 and 10 differ only in the high flag that startSequence passes to JumpUpdater.
		case 10:
			if(enemy.enemyType == 9)
				startSequence(false);
			else
				startSequence(true);
			break;
		}
	}

	/**
	 * Shared setup for types 9 and 10: health 8, the attackB sound, JumpUpdater for the jump
	 * attacks, WaitUpdater for landing sounds and the final phase at health 4, and FacePlayer to
	 * turn toward the player.
	 */
	private void startSequence(boolean high) {
		enemy.health = 8;

		// Must be false before JumpUpdater runs, because JumpUpdater starts an attack only while
		// inAttack is false.
		enemy.setInAttack(false);
		enemy.a(new JumpUpdater(this, high));
		
		GameManager.getInstance().currentAttack = GameManager.getInstance().attackB;

		if (GameManager.getInstance().attackB != null) {
			GameManager.getInstance().attackB.play();
		}
		
		enemy.a(new WaitUpdater(this));
		
		enemy.a(new org.andengine.b.b.b.b(1.5f, true, new FacePlayer(this)));
	}
}
