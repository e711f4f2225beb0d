/*
 * Level boss whose defeat ends the level. checkCollisions rewrites touchingPlayer from the level's
 * player-contact result and kills the active enemies it overlaps. attack and jumpAttack start
 * animations whose listeners spawn a BossShockwave or a BossJumpShot, and those projectiles keep
 * updating the same flag. onDefeated logs the win, unlocks world and level achievements, stops the
 * player and timer, adds the boss and lives bonuses, shows a level-complete scene and saves the
 * player's state.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.renmelin.enemy.Enemy;
import com.renmelin.entity.MotionConfig;
import com.renmelin.entity.enemy.Boss;
import com.renmelin.entity.enemy.Particle;
import com.renmelin.manager.GameManager;
import com.renmelin.levelcomplete.LevelCompleteScene;

import smash.world.bros.GameActivity;
import smash.world.bros.R;
import storage.SaveDataHelper;

//boss whose defeat completes the level
final class BossEnemy extends Boss {

	final GameLevel level;
	
	/**
	 * World index given at construction; only the value 10 together with level 140 takes the final
	 * branch in onDefeated.
	 */
	final int world;
	
	/**
	 * Shared with this boss's projectiles: it is passed into handlePlayerContact and rewritten
	 * from what that call returns.
	 */
	boolean touchingPlayer = false;
	
	BossEnemy(GameLevel level1, float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pType,
			FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera, int enemyType, MotionConfig pPlayer, GameLevel level2, int world) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pType, pFixtureDef, camera, enemyType,
				pPlayer, level2);
		this.level = level1;
		this.world = world;
	}

	@Override
	public final void checkCollisions() {
		// Contact results 2 and 3 both set touchingPlayer; 1 clears it. Any other result leaves it as it
		// was.
		switch (level.handlePlayerContact(level.player, this, touchingPlayer, true)) {
		case 1:
			touchingPlayer = false;
			break;
		case 2:
			touchingPlayer = true;
			break;
		case 3:
			touchingPlayer = true;
			break;
		default:
			break;
		}
		// While the boss is not defeated, each active enemy it overlaps triggers onEnemyContact
		// and is then killed.
		for(int i = 0; i<level.enemies.size(); i++) {
			if(defeated == false && ((Enemy) level.enemies.get(i)).body.isActive() && a(level.enemies.get(i))) {
				onEnemyContact();
				((Enemy) level.enemies.get(i)).kill();
			}
		}
	}
	
	@Override
	public final void onDefeated() {
		level.finished = true;
		level.game.activity.logLevelEnded(level.levelNumber, true, -1);
		GameActivity.logLevelResult(level.levelNumber, true, -1);
		SaveDataHelper h = SaveDataHelper.getInstance(level.game.activity);
		// Level numbers map to worlds in blocks of twenty by integer division: level 45 gives 2,
		// so world_unlocked2 is stored.
		int currWorld = level.levelNumber / 20;
		h.edit().putBoolean("world_unlocked" + currWorld, true).apply();
		// Stays 0 outside worlds 1 to 6, which skips both unlocks below.
		int worldCompletionAchievement = 0;
		//world completion achievement
		if(currWorld == 1)
			worldCompletionAchievement = R.string.achievement_complete_world_1;
		else if(currWorld == 2)
			worldCompletionAchievement = R.string.achievement_complete_world_2;
		else if(currWorld == 3)
			worldCompletionAchievement = R.string.achievement_complete_world_3;
		else if(currWorld == 4)
			worldCompletionAchievement = R.string.achievement_complete_world_4;
		else if(currWorld == 5)
			worldCompletionAchievement = R.string.achievement_complete_world_5;
		else if(currWorld == 6)
			worldCompletionAchievement = R.string.achievement_complete_world_6;
		//level achievement
		int flawlessAchievement = 0;
		// Only the multiples of ten from 10 to 140 pick a level achievement.
		switch(level.levelNumber) {
			case 10:
				flawlessAchievement = R.string.achievement_level_1_1;
				break;
			case 20:
				flawlessAchievement = R.string.achievement_level_2_1;
				break;
			case 30:
				flawlessAchievement = R.string.achievement_level_3_1;
				break;
			case 40:
				flawlessAchievement = R.string.achievement_level_4_1;
				break;
			case 50:
				flawlessAchievement = R.string.achievement_level_5_1;
				break;
			case 60:
				flawlessAchievement = R.string.achievement_level_6_1;
				break;
			case 70:
				flawlessAchievement = R.string.achievement_level_7_1;
				break;
			case 80:
				flawlessAchievement = R.string.achievement_level_8_1;
				break;
			case 90:
				flawlessAchievement = R.string.achievement_level_9_1;
				break;
			case 100:
				flawlessAchievement = R.string.achievement_level_10_1;
				break;
			case 110:
				flawlessAchievement = R.string.achievement_level_11_1;
				break;
			case 120:
				flawlessAchievement = R.string.achievement_level_12_1;
				break;
			case 130:
				flawlessAchievement = R.string.achievement_level_13_1;
				break;
			case 140:
				flawlessAchievement = R.string.achievement_level_14_1;
				break;
			default:
		}
		// Both unlocks need a connected API client and a nonzero world achievement.
		if(GameManager.getInstance().apiClient.isConnected() && worldCompletionAchievement != 0) {
			Games.Achievements.unlock(GameManager.getInstance().apiClient, GameManager.getInstance().activity.getString(worldCompletionAchievement));
			Games.Achievements.unlock(GameManager.getInstance().apiClient, GameManager.getInstance().activity.getString(flawlessAchievement));
		}
		level.finished = true;
		level.game.activity.tryShowInterstitialAd();
		// Only world 10 on level 140 builds its own LevelCompleteScene and unlocks beat-the-game;
		// other bosses show the level's levelCompleteScene, and the scoring and saving are
		// otherwise the same.
		if(world == 10 && level.levelNumber == 140) {
			LevelCompleteScene comp = new LevelCompleteScene(level.vertexBufferManager);
			if(GameManager.getInstance().apiClient.isConnected())
				Games.Achievements.unlock(GameManager.getInstance().apiClient, GameManager.getInstance().activity.getString(R.string.achievement_beat_the_game));
			level.addScore(7000);
			level.player.stopMoving();
			if(level.timer != null)
				level.timer.stop();
        	if(level.game.levelClearSound != null)
        		level.game.levelClearSound.e();
        	level.player.levelFinished = true;
        	// Adds 500 per remaining life on top of addScore(7000), so 3 lives add 1500.
        	level.score += level.player.lives*500;
        	GameActivity.doNothing();
        	comp.showResult(level, level.camera, level.levelNumber, level.score, level.targetScore, level.coins, level.enemyKills, level.blocksDestroyed, level.hiddenBlocksFound);
        	// Stores the power level, this level's number and the bullet count under playerState,
        	// playerStateInLevel and bullets.
        	h.edit().putInt("playerState", level.player.powerLevel).putInt("playerStateInLevel", level.levelNumber).putInt("bullets", level.bullets).apply();
        	markFinished(true);
		} else {
			level.addScore(7000);
			level.player.stopMoving();
			if(level.timer != null)
				level.timer.stop();
        	if(level.game.levelClearSound != null)
        		level.game.levelClearSound.e();
        	level.player.levelFinished = true;
        	level.score += level.player.lives*500;
        	GameActivity.doNothing();
        	level.levelCompleteScene.showResult(level, level.camera, level.levelNumber, level.score, level.targetScore, level.coins, level.enemyKills, level.blocksDestroyed, level.hiddenBlocksFound);
        	h.edit().putInt("playerState", level.player.powerLevel).putInt("playerStateInLevel", level.levelNumber).putInt("bullets", level.bullets).apply();
        	markFinished(true);
		}
	}
	
	@Override
	public final void attack() {
		attackReady = false;
		// The BossLandListener adds the shockwave when frame 6 is reported and vibrates in its c()
		// callback.
		b(landFrames, new BossLandListener(this));
	}
	
	@Override
	public final void jumpAttack() {
		
		attackReady = false;
		
		// jumpDirection is -1 when the player's z() is below the boss's; otherwise it is 1 and
		// d(true) is also called. The jump shot uses it as both its offset sign and its direction.
		if(level.player.z() < z())
			jumpDirection = -1;
		else {
			jumpDirection = 1;
			d(true);
		}
		// BossJumpListener adds the shot when frame index 3 is reported.
		a(jumpFrames, 0, 3, false, new BossJumpListener(this));
		
	}

	@Override
	public final void clearParticles() {
		// Particles are flagged expired here rather than removed from the list.
		for(Particle p : level.particles) {
			p.expired = true;
		}
	}
}
