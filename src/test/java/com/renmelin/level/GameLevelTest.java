package com.renmelin.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import org.junit.Test;

import storage.SaveDataHelper;

/**
 * Each test starts on a fresh level 1 from openLevel. Coin and score checks are relative to the
 * values read at the start, except where a test begins from zero score.
 */
public class GameLevelTest extends LevelTest {
    @Test
    public void coinBlockPaysThroughItsWindowThenIsUsed() {
        // Column 6 holds the coin block. Each coin is worth 50 points, so three coins make 150.
        ItemBlock block = block(6);
        int coins = this.level.coins;
        walkTo(block.z());
        jump();
        jump();
        // Both jumps fall inside the block's paying window, so each one pays a coin.
        assertEquals(coins + 2, this.level.coins);
        assertEquals(100, this.level.score);
        assertEquals(0, block.aM);
        // Once 2000 ms have passed, the next two jumps add only one coin between them, and the
        // block's aM moves from 0 to 1.
        advance(2000);
        jump();
        jump();
        assertEquals(coins + 3, this.level.coins);
        assertEquals(150, this.level.score);
        assertEquals("Coins: " + (coins + 3), this.level.coinLabel.getText().toString());
        assertEquals(1, block.aM);
    }

    @Test
    public void blockRewardsAppearAndArePickedUp() {
        // The column 10 block is hit first while the player is small, so it stays attached to the
        // level.
        ItemBlock plain = block(10);
        walkTo(plain.z());
        jump();
        assertSame(this.level, plain.getParent());

        walkTo(block(14).z());
        jump();
        // Holding right lets the mushroom from column 14 reach the player. The 200-step cap (3.2
        // s) makes a missed pickup fail the assert instead of looping forever.
        press(this.level.rightButton);
        for (int i = 0; i < 200 && this.player.powerLevel == 0; i++) {
            advance(16);
        }
        release(this.level.rightButton);
        assertEquals(1, this.player.powerLevel);
        assertEquals(100, this.level.score);

        // At power level 1 the same hit destroys the block: its cell in blocks goes null and the
        // score rises by 10 (100 to 110).
        walkTo(plain.z());
        jump();
        assertNull(plain.getParent());
        assertNull(this.level.blocks[17][10]);
        assertEquals(1, this.level.blocksDestroyed);
        assertEquals(110, this.level.score);

        // Second mushroom: power level 2 and +100 (110 to 210). The star adds 250 (to 460) and the
        // column 26 diamond adds 350 (to 810).
        collectFrom(18);
        assertEquals(2, this.player.powerLevel);
        assertEquals(210, this.level.score);

        collectFrom(22);
        assertTrue(this.player.invincible);
        assertEquals(460, this.level.score);

        collectFrom(26);
        assertEquals(810, this.level.score);
    }

    @Test
    public void hiddenBlockAppearsWhenHitFromBelowAndPaysOnce() {
        BonusBlockSprite hidden = find(this.level, BonusBlockSprite.class);
        assertFalse(hidden.isVisible());
        int coins = this.level.coins;
        walkTo(hidden.z());
        jump();
        assertTrue(hidden.isVisible());
        assertTrue(hidden.body.isActive());
        assertEquals(hidden.ac() - 1, hidden.aM);
        assertEquals(coins + 1, this.level.coins);
        assertEquals(1, this.level.hiddenBlocksFound);
        // Once found, the hidden block sits in the blocks grid like any other block (row 17,
        // column 35).
        assertSame(hidden, this.level.blocks[17][35]);
        // A second hit pays nothing. The score of 50 is for the single coin.
        jump();
        assertEquals(coins + 1, this.level.coins);
        assertEquals(50, this.level.score);
    }

    @Test
    public void hazardArmsWhenThePlayerLandsOnItShakesAndCrumbles() {
        ChaserSprite hazard = find(this.level, ChaserSprite.class);
        float rest = hazard.A();
        int cracks = GameManager.getInstance().iceBlockSound.getPlayCount();
        // climbOnto takes the top edge, given here as A() plus half of D().
        climbOnto(hazard.z(), rest + hazard.D() / 2f);
        float highest = rest;
        // 60 frames of 16 ms is about 960 ms. The highest A() is kept so the shake shows as a rise
        // above rest.
        for (int i = 0; i < 60; i++) {
            advance(16);
            highest = Math.max(highest, hazard.A());
        }
        // Landing on the hazard must have moved startY off -99.
        assertNotEquals(-99f, hazard.startY, 0f);
        assertTrue(highest > rest);
        assertEquals(cracks + 1, GameManager.getInstance().iceBlockSound.getPlayCount());
        assertFalse(hazard.isVisible());
        assertFalse(hazard.body.isActive());
        // After it crumbles nothing holds the player, who falls below the hazard's resting height.
        advance(1000);
        assertTrue(this.player.A() < rest);
    }

    @Test
    public void fallingPlatformFallsOnceThePlayerStandsOnIt() {
        DropTrigger platform = find(this.level, DropTrigger.class);
        float rest = platform.A();
        int sounds = GameManager.getInstance().fallingBlockSound.getPlayCount();
        climbOnto(platform.z(), rest + platform.D() / 2f);
        // 1500 ms is enough for the platform to turn dynamic and drop more than 30 while the
        // player stays on top.
        advance(1500);
        assertEquals(BodyDef.BodyType.DynamicBody, platform.body.getType());
        assertTrue(platform.A() < rest - 30f);
        assertTrue(this.player.A() > platform.A());
        assertEquals(sounds + 1, GameManager.getInstance().fallingBlockSound.getPlayCount());
    }

    @Test
    public void balloonComesOutOfItsBlockAndCarriesThePlayer() {
        ItemBlock block = block(30);
        walkTo(block.z());
        jump();
        // Wait 1000 ms for the balloon to come out before climbing onto the block.
        advance(1000);
        climbOnto(block.z(), block.A() + 16f);
        advance(500);
        jump();
        // The jump button is hidden while the balloon carries the player, and shows again once the
        // ride ends.
        assertFalse(this.level.jumpButton.isVisible());
        assertTrue(this.player.A() > 500f);
        advance(3000);
        assertTrue(this.level.jumpButton.isVisible());
        assertTrue(this.player.A() < 200f);
    }

    @Test
    public void countdownShowsTheTimeWarnsAtFiftyAndEndsTheLevelAtZero() {
        // The countdown starts at 300 and the label reads "TIME\n" followed by the value.
        assertEquals("TIME\n300", this.level.timeLabel.getText().toString());
        int warnings = GameManager.getInstance().runningTimeSound.getPlayCount();
        int hudChildren = this.level.hud.getChildCount();
        // Starting at 52 puts the 50 warning two seconds away.
        this.level.countdown = 52;
        advance(1000);
        assertEquals("TIME\n52", this.level.timeLabel.getText().toString());
        // Crossing 50 plays the warning once and appends "HURRY UP!" as the HUD's next child, at
        // the index equal to the old child count.
        advance(2000);
        assertEquals(warnings + 1, GameManager.getInstance().runningTimeSound.getPlayCount());
        org.andengine.c.f.b_2 hurry = (org.andengine.c.f.b_2) this.level.hud.getChildByIndex(hudChildren);
        assertEquals("HURRY UP!", hurry.getText().toString());
        // 50 more seconds runs the countdown past zero, which ends the level as a death.
        advance(50000);
        assertTrue(this.level.finished);
        assertTrue(this.level.gameOver);
        assertTrue(this.player.dead);
        // After 3000 ms the menu is active and GameManager no longer holds a level.
        advance(3000);
        assertSame(SceneManager.getInstance().menuScene, SceneManager.getInstance().activeScene);
        assertNull(GameManager.getInstance().level);
    }

    @Test
    public void theFlagFinishesTheLevelAndPlayThenOpensTheNext() {
        int flagDowns = GameManager.getInstance().flagDownSound.getPlayCount();
        // Box2D positions are in metres at 32 px each, so the player is set 100 px left of the
        // flag.
        this.player.body.setTransform((this.level.flag.z() - 100f) / 32f, this.player.body.getPosition().y, 0f);
        press(this.level.rightButton);
        // Run right for at most 60 frames, about 960 ms.
        for (int i = 0; i < 60 && !this.level.finished; i++) {
            advance(16);
        }
        release(this.level.rightButton);
        assertTrue(this.level.finished);
        assertSame(this.level, this.level.levelCompleteScene.getParent());
        assertEquals(flagDowns + 1, GameManager.getInstance().flagDownSound.getPlayCount());
        // Finishing level 1 stores "1500,1;" under points0.
        assertEquals("1500,1;", SaveDataHelper.getInstance(this.activity).getString("points0", ""));
        advance(3000);
        // These taps land on the popup's menu button (600, 130) and then on the menu. The level
        // that opens is 2.
        tap(600f, 130f);
        tap(600f, 330f);
        assertEquals(2, GameManager.getInstance().level.levelNumber);
    }

    @Test
    public void thePowerStateAndBulletsSavedByTheLevelBeforeCarryOver() {
        // Level 2 loads power 2 and 4 bullets from these saved values. Level 3, loaded straight
        // after, starts at power 0.
        SaveDataHelper.getInstance(this.activity).edit().putInt("playerState", 2).putInt("playerStateInLevel", 1)
                .putInt("bullets", 4).apply();
        SceneManager.getInstance().loadLevel(GameManager.getInstance().engine, 2);
        assertEquals(2, GameManager.getInstance().level.player.powerLevel);
        assertEquals(4, GameManager.getInstance().level.bullets);
        SceneManager.getInstance().loadLevel(GameManager.getInstance().engine, 3);
        assertEquals(0, GameManager.getInstance().level.player.powerLevel);
    }

    @Test
    public void theHudsStoreButtonOpensTheShopOverTheLevelWhichGoesOnWithTheNewBalance() {
        // A coin picked up in the level is in the shop's balance.
        walkTo(block(6).z());
        // One jump under the coin block adds one coin, which the shop balance then includes.
        jump();
        int coins = this.level.coins;
        tap(this.level.storeButton.z(), this.level.storeButton.A());
        assertSame(GameManager.getInstance().shopScene, this.level.getChildScene());
        // The countdown must not move while the shop is open.
        int countdown = this.level.countdown;
        // Scroll to the coin-priced items, buy the 200-coin one, then close with (600, 140).
        drag(1150f, 50f);
        tap(610f, 250f);
        tap(600f, 140f);
        assertNull(this.level.getChildScene());
        assertEquals("Coins: " + (coins - 200), this.level.coinLabel.getText().toString());
        assertEquals(countdown, this.level.countdown);
        walkTo(this.player.z() + 300f);
        // Walking after the shop closes shows the countdown running again.
        assertTrue(this.level.countdown < countdown);
        // Back closes the shop too, and the level stays.
        tap(this.level.storeButton.z(), this.level.storeButton.A());
        // Back closes only the child shop scene; the level remains the active scene.
        this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(this.level.getChildScene());
        assertSame(this.level, SceneManager.getInstance().activeScene);
    }
}
