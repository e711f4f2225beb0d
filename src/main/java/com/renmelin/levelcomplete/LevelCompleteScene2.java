/*
 * Shows the level-complete popup over the running level. The constructor sizes the scene to the
 * camera and adds a backdrop child and three star sprites. showResult then saves this level's best
 * score and star count and adds to the lifetime stats. With a connected API client it also sends
 * leaderboard scores and unlocks achievements. It counts the score up on screen, adds and
 * registers the five buttons, moves the popup to the camera and may post a rating dialog.
 * canContinue and bestScore are the state it shares with the buttons and the counter callback.
 */
package com.renmelin.levelcomplete;

import util.PreferencesHelper;
import storage.SaveDataHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.renmelin.R;
import com.renmelin.manager.GameManager;
import com.renmelin.level.GameLevel;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene2 extends org.andengine.c.b.b {

	/**
	 * Holds this level's stored best as text; showResult resets it to "0", so on a level with no
	 * saved entry the counter treats any positive score as a new record.
	 */
	private String bestScore = "0";
	/**
	 * Read by the retry, menu and next buttons, which skip their action until it is true;
	 * showResult clears it and the handler it builds with 2.5f sets it.
	 */
	boolean canContinue = false;

	private org.andengine.c.e.f starLeft, starMiddle, starRight;

	/**
	 * Copied from GameManager at construction; the achievements button builds its intent from this
	 * copy.
	 */
	GoogleApiClient apiClient;

	private float centerX;

	private Activity activity;

	public LevelCompleteScene2(final org.andengine.opengl.d.e vbo) {
		super(0, 0, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraHeight, vbo);
		this.a(org.andengine.g.a.c.a_2.i);
		this.apiClient = GameManager.getInstance().apiClient;
		this.activity = GameManager.getInstance().activity;
		final float WIDTH = GameManager.getInstance().cameraWidth;
		final float HEIGHT = GameManager.getInstance().cameraHeight;
		this.centerX = WIDTH / 2;
		final org.andengine.c.b.b bg = new org.andengine.c.b.b(this.B() / 2, this.D() / 2, WIDTH, HEIGHT, vbo);
		bg.a(org.andengine.g.a.c.a_2.b_3);
		bg.j(0.5f);
		this.c(bg);
		this.j(0);
		// The stars must exist before showResult, which sets their aM codes and passes starLeft to
		// level.a.
		this.starLeft = new org.andengine.c.e.f(350, 300, GameManager.getInstance().starsRegion, vbo);
		this.starMiddle = new org.andengine.c.e.f(450, 300, GameManager.getInstance().starsRegion, vbo);
		this.starRight = new org.andengine.c.e.f(550, 300, GameManager.getInstance().starsRegion, vbo);
		this.c(this.starLeft);
		this.c(this.starMiddle);
		this.c(this.starRight);
	}

	public final void showResult(final GameLevel level, final org.andengine.b.a.b camera, final int levelNumber,
			final int thisScore, final int maxScore, final int coinsCollected, final int enemiesKilled,
			final int blocksDestroyed, final int hiddenBlocks) {
		ImoBannerAd.getInstance().showBanner();
		this.canContinue = false;
		final org.andengine.b.b.b.b delay = new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public final void a(final org.andengine.b.b.b.b p) {
				LevelCompleteScene2.this.canContinue = true;
			}
		});
		this.a(delay);

		GameManager.getInstance().levelCompleted = true;

		this.bestScore = "0";
		final SaveDataHelper pref = SaveDataHelper.getInstance(GameManager.getInstance().activity);
		// Twenty levels per world: level 23 reads key "points1" and uses slot (23 - 1) % 20 = 2 of
		// that key's ";"-separated "score,stars" entries.
		final String worldPointKey = "points" + ((levelNumber - 1) / 20);
		String worldPoints = pref.getString(worldPointKey, "");
		// An empty record splits into a single empty string, which the check on worldPointsArr[0]
		// treats as no data; split drops trailing empty strings, so "500,2;700,3;" gives two
		// entries.
		final String[] worldPointsArr = worldPoints.split(";");
		final PreferencesHelper pref2 = PreferencesHelper.getInstance(GameManager.getInstance().activity);

		final SharedPreferences.Editor editor = pref2.edit();
		// Lifetime totals add this level's counts to the stored values, but coinsCollectedGP
		// stores only this level's coins, the same value the coin achievements test.
		final int totalScore = pref2.getInt("totalScoreGP") + thisScore;
		final int enemies = pref2.getInt("enemiesKilledGP") + enemiesKilled;
		final int blocks = pref2.getInt("blocksDestroyedGP") + blocksDestroyed;
		final int coinblocks = pref2.getInt("hiddenBlocksGP") + hiddenBlocks;
		int levels = 0;
		// Finished levels are counted across the seven worlds (140 levels) by the number of
		// ";"-separated entries in each.
		for (int i = 0; i < 7; i++) {
			final String points = pref.getString("points" + i, "");
			if (!points.equals("")) {
				levels += points.split(";").length;
			}
		}

		// update our stats
		editor.putInt("levelsFinishedGP", levels).putInt("totalScoreGP", totalScore)
				.putInt("coinsCollectedGP", coinsCollected).putInt("enemiesKilledGP", enemies)
				.putInt("blocksDestroyedGP", blocks).putInt("hiddenBlocksGP", coinblocks).apply();

		// Leaderboard scores and achievements go out only with a connected client; the stats saved
		// above are written either way.
		if ((this.apiClient != null) && this.apiClient.isConnected()) {

			// submit any values that we may have gotten to the leaderboard
			Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.most_points_leaderboard_id),
					totalScore);
			Games.Leaderboards.submitScore(this.apiClient, this.activity
					.getString(R.string.most_coins_collected_leaderboard_id), coinsCollected);
			Games.Leaderboards.submitScore(this.apiClient, this.activity
					.getString(R.string.most_blocks_destroyed_leaderboard_id), blocks);
			Games.Leaderboards.submitScore(this.apiClient,
					this.activity.getString(R.string.most_enemies_killed_leaderboard_id), enemies);
			Games.Leaderboards.submitScore(this.apiClient,
					this.activity.getString(R.string.most_levels_finished_leaderboard_id), levels);
			Games.Leaderboards.submitScore(this.apiClient,
					this.activity.getString(R.string.most_hidden_blocks_collected_leaderboard_id), coinblocks);

			// and check if we've done any achievements

			if (coinsCollected >= 600) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a600_achievement_id));
			}
			if (coinsCollected >= 1500) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a1500_achievement_id));
			}
			if (coinsCollected >= 11500) {
				Games.Achievements.unlock(this.apiClient, this.activity
						.getString(R.string.a_achievement_11500_achievement_id));
			}

			// Every threshold is a separate if, so one result can unlock several: an enemy total
			// of 120 unlocks both the 10 and the 100 achievements.
			if (enemies >= 10) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.achievement_10_achievement_id));
			}
			if (enemies >= 100) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a100_achievement_id));
			}
			if (enemies >= 1000) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a1000_achievement_id));
			}
			if (enemies >= 5000) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a5000_achievement_id));
			}
			if (coinblocks >= 5) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a5_secret_achievement_id));
			}
			if (coinblocks >= 10) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a10_secret_achievement_id));
			}
			if (coinblocks >= 25) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a25_secret_achievement_id));
			}
			if (coinblocks >= 50) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a50_secret_achievement_id));
			}
			if (coinblocks >= 100) {
				Games.Achievements.unlock(this.apiClient, this.activity.getString(R.string.a100_secret_achievement_id));
			}
		}

		// This level's entry is used only if the array reaches its slot and the record is not
		// empty; slot 2 needs at least three entries.
		if ((worldPointsArr.length >= (((levelNumber - 1) % 20) + 1)) && !worldPointsArr[0].equals("")) {
			this.bestScore = worldPointsArr[(levelNumber - 1) % 20].split(",")[0];

			// A score equal to the stored best is not a new record, so the record stays as read.
			if (thisScore > Integer.valueOf(this.bestScore)) {
				// this is a new highscore
				// how many stars did we get?
				String finalStars = "1";
				// With maxScore 1000, a score of 600 earns 2 stars and 800 earns 3; the thresholds
				// are float, so maxScore 999 needs 599.4, which in practice means 600.
				if (thisScore >= (maxScore * 6f) / 10f) {
					// 2 stars
					finalStars = "2";

					if (thisScore >= (maxScore * 8f) / 10f) {
						// 3 stars
						finalStars = "3";
					}
				}

				worldPointsArr[(levelNumber - 1) % 20] = thisScore + "," + finalStars;
				String newPointsStr = "";
				// Rejoining puts ";" after every entry, the same form the else branch appends.
				for (final String element : worldPointsArr) {
					newPointsStr += element + ";";
				}
				worldPoints = newPointsStr;
			}
		} else {
			// we don't even have anything for this level
			// save it here quickly
			String finalStars = "1";
			if (thisScore >= (maxScore * 6f) / 10f) {
				// 2 stars
				finalStars = "2";

				if (thisScore >= (maxScore * 8f) / 10f) {
					// 3 stars
					finalStars = "3";
				}
			}
			// The new entry goes at the end of the record: an empty record becomes "700,2;".
			worldPoints += thisScore + "," + finalStars + ";";
		}

		// Written on every call, unchanged when no new best was found.
		pref.edit().putString(worldPointKey, worldPoints).apply();

		// toggling between stars codes
		// 0 = collected
		// 1 = not collected
		this.starLeft.aM = 0;
		this.starMiddle.aM = 1;
		this.starRight.aM = 1;

		final b_2 title = new b_2(this.centerX, 420, GameManager
				.getInstance().defaultFont, GameManager.getInstance().activity.getString(R.string.level_complete_text),
				new org.andengine.c.f.c(
						org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vertexBufferObjectManager);
		title.i(0.85f);
		this.c(title);

		final org.andengine.c.f.b_2 points = new b_2(this.centerX - 150, 310, GameManager.getInstance().defaultFont,
				"00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameManager.getInstance().vertexBufferObjectManager);
		points.i(0.85f);
		points.a("0");

		this.c(points);

		final b_2 resultText = new b_2(this.centerX, 180, GameManager.getInstance().defaultFont,
				"00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameManager.getInstance().vertexBufferObjectManager);
		resultText.i(0.7f);
		resultText.a("");
		this.c(resultText);

		// counts the shown score up to this score, lighting up the stars on the way
		points.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {
			// Counts up in about 40 ticks: thisScore 1000 steps by 25, while a score under 40
			// gives 0 and falls back to a step of 1.
			int step = Math.max(1, thisScore / 40);
			int shown = 0;

			@Override
			public void a(final org.andengine.b.b.b.b p) {
				this.shown += this.step;

				// Stars light at 60% and 80% of maxScore, the thresholds the saved stars use, for
				// the shown score up to this score.
				if (Math.min(this.shown, thisScore) >= (maxScore * 6f) / 10f) {
					LevelCompleteScene2.this.starMiddle.aM = 0;

					if (Math.min(this.shown, thisScore) >= (maxScore * 8f) / 10f) {
						LevelCompleteScene2.this.starRight.aM = 0;
					}
				}

				// Overshoot is clamped, and an exact hit waits one tick: at 1000 with step 25,
				// tick 40 shows 1000, then tick 41 reaches 1025, clamps and sets the result text.
				if (this.shown > thisScore) {
					this.shown = thisScore;

					// bestScore still holds the old stored best here, because the save step never
					// replaces it with the new score.
					if (thisScore > Integer.parseInt(LevelCompleteScene2.this.bestScore)) {
						// new highscore

						final org.andengine.b.b.b.b delay = new org.andengine.b.b.b.b(0.5f,
								new org.andengine.b.b.b.a_2() {
									@Override
									public final void a(final org.andengine.b.b.b.b p) {
										if (GameManager.getInstance().highScoreSound != null) {
											GameManager.getInstance().highScoreSound.e();
										}
									}
								});
						// The high-score sound is deferred by a handler built with 0.5f and is
						// skipped when the sound is null.
						LevelCompleteScene2.this.a(delay);
						resultText.a(GameManager.getInstance().activity.getString(R.string.new_record_text));
					} else {
						resultText.a(GameManager.getInstance().activity.getString(R.string.personal_best_text)
								+ " "
								+ Integer.parseInt(LevelCompleteScene2.this.bestScore));
					}

					points.P();
				}

				points.a(GameManager.getInstance().activity.getString(R.string.score_text) + "\t\t\t\n"
						+ this.shown);
			}
		}));

		final GameManager man = GameManager.getInstance();
		final org.andengine.opengl.d.e vboo = man.vertexBufferObjectManager;
		final org.andengine.c.e.c retry = new RetryButton(this, this.centerX - 200, man.replayButtonRegion,
				vboo, man, level, levelNumber);
		final org.andengine.c.e.c menu = new MenuButton(this, this.centerX, man.menuButtonRegion,
				vboo, man, levelNumber, level);
		final org.andengine.c.e.c next = new NextButton(this, this.centerX + 200, man.nextButtonRegion,
				vboo, man, level, levelNumber);
		// Trial mode puts both buttons at x -1000, but they are still added and registered like
		// the others.
		float achievementsButtonX = this.centerX - 60;
		float leaderBoardButtonX = this.centerX + 60;
		if (GameManager.getInstance().isTrial) {
			achievementsButtonX = -1000;
			leaderBoardButtonX = -1000;
		}
		final org.andengine.c.e.c achievementsButton = new AchievementsButton(this, achievementsButtonX,
				man.achievementsRegion, vboo);
		final org.andengine.c.e.c leaderboardButton = new LeaderboardButton(this, leaderBoardButtonX,
				man.leaderboardsRegion, vboo);
		this.c(retry);
		this.c(menu);
		this.c(next);
		achievementsButton.i(0.6f);
		leaderboardButton.i(0.6f);

		this.c(achievementsButton);
		this.c(leaderboardButton);

		// register the buttons for touch input
		level.a(retry);
		level.a(menu);
		level.a(next);
		level.a(achievementsButton);
		level.a(leaderboardButton);

		// disable camera movement
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;

		// place the popup at the camera's position, shifted up
		final float camYOffset = 80;
		b(camera.m(), camera.n() + camYOffset);

		level.a(this.starLeft);
		level.c(this);

		// gameRated lives in the save data and rateDismissed only on GameManager, so Later holds
		// the prompt back only as long as GameManager keeps that value.
		if (!pref.getBoolean("gameRated") && !GameManager.getInstance().isTrial
				&& !GameManager.getInstance().rateDismissed) {
			// prompt for an app rating?
			GameManager.getInstance().activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							LevelCompleteScene2.this.activity);
					builder.setMessage(GameManager.getInstance().activity
							.getString(R.string.title_rate_dialog));

					final DialogInterface.OnClickListener laterListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
							GameManager.getInstance().rateDismissed = true;
						}
					};
					builder.setNegativeButton("Later", laterListener);

					final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							// OK and Never both persist gameRated, so the prompt does not come
							// back; OK then opens the store page for this package.
							pref.edit().putBoolean("gameRated", true).apply();
							GameManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + GameManager.getInstance().activity.getPackageName())));
						}
					};
					builder.setPositiveButton("OK", okListener);

					final DialogInterface.OnClickListener neverListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							pref.edit().putBoolean("gameRated", true).apply();
						}
					};
					builder.setNeutralButton("Never", neverListener);

					builder.show();
				}
			});
		}
	}
}
