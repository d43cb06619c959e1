/*
 * These Robolectric tests build the real activity, advance its game loop one tick at a time
 * through Launch.ticks and check what a fresh frame from Launch.screen shows at fixed pixels.
 * ShadowSoundPool records each sound played, so gate and explosion sounds can be counted. Economy
 * timing is driven by setting globalTime by hand, apart from the loop. Castles, effects and
 * bullets are also checked for their ordering by xPos.
 */
package age.of.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import age.of.war.Game;
import age.of.war.Launch;
import age.of.war.MainActivity;
import age.war.R;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.IntUnaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class ElementsTest
{
	private MainActivity		activity;
	private Game				game;
	private ShadowSoundPool		sounds;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = activity.scene.game;
		sounds = shadowOf(activity.sounds.pool);
		// The gates read their edges from the last frame drawn.
		Launch.screen(activity);
	}

	/**
	 * A tick counts as done when the loop has changed globalTime.
	 */
	private void ticks(int count)
	{
		Launch.ticks(activity, count);
	}

	/**
	 * Draws a whole new frame on every call, so the gates also see their edges anew.
	 */
	private int pixel(int x, int y)
	{
		return Launch.screen(activity).getPixel(x, y);
	}

	/**
	 * Fixing globalTime makes the interval between two economy ticks exact.
	 */
	private void economyTickAt(long time)
	{
		activity.globalTime = time;
		game.economy.tick();
	}

	private static Unit unit(int xPos, int unitWidth)
	{
		Unit unit = new Unit();
		unit.xPos = xPos;
		unit.unitWidth = unitWidth;
		return unit;
	}

	/**
	 * Six ticks reach frame 7 and the seventh reaches frame 8. The open sound plays once, not once
	 * per frame, and once the unit leaves, seven ticks close the gate with one close sound.
	 */
	@Test
	public void playerGateOpensOverSevenTicksAndClosesWithOneSoundEach()
	{
		Unit unit = unit(100, 20);
		game.playerUnits.add(unit);
		ticks(6);
		assertEquals(game.playerGate7.getPixel(0, 0), pixel(60, 300));
		ticks(1);
		assertEquals(game.playerGate8.getPixel(0, 0), pixel(60, 300));
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.gateopen3).size());
		game.playerUnits.remove(unit);
		ticks(7);
		assertEquals(game.playerGate1.getPixel(0, 0), pixel(60, 300));
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.gateopen3).size());
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.gateclose3).size());
	}

	@Test
	public void gatesCountOnlyTheirOwnUnitsPastTheirEdge()
	{
		// The enemy gate's left edge is at 680, the player gate's right edge at 120.
		game.enemyUnits.add(unit(660, 20));
		// At 120 this unit's left edge only meets the player gate's right edge, and the other
		// player unit, although past the enemy gate, doesn't count for that gate.
		game.playerUnits.add(unit(120, 20));
		game.playerUnits.add(unit(700, 20));
		ticks(7);
		assertEquals(game.enemyGate1.getPixel(0, 0), pixel(740, 300));
		assertEquals(game.playerGate1.getPixel(0, 0), pixel(60, 300));
		assertFalse(sounds.wasResourcePlayed(R.raw.gateopen3));
		// The right edge is now 681, one past 680, so the gate opens; with playSound off it opens
		// silently.
		game.enemyUnits.get(0).xPos = 661;
		game.playSound = false;
		ticks(7);
		assertEquals(game.enemyGate8.getPixel(0, 0), pixel(740, 300));
		assertFalse(sounds.wasResourcePlayed(R.raw.gateopen3));
	}

	@Test
	public void hitLowersHealthAndShowsTheHitImageForAShortTime()
	{
		game.playerBase.inflictDamage(3);
		// 20 minus 3: the castle starts at 20.
		assertEquals(17, game.playerBase.health, 0);
		ticks(1);
		assertEquals(game.playerGateHit.getPixel(0, 0), pixel(60, 300));
		ticks(1);
		assertEquals(game.playerGate1.getPixel(0, 0), pixel(60, 300));
	}

	@Test
	public void manaRisesPastEachIntervalUpToItsCapAndFreesTheButtons()
	{
		Economy economy = game.economy;
		economy.energy = 0;
		economy.measureTime = true;
		// The first timed tick only marks the time: 400 ms later there is still no energy, while
		// 401 ms later there is 1.
		economyTickAt(1000);
		economyTickAt(1400);
		assertEquals(0, economy.energy);
		economyTickAt(1401);
		assertEquals(1, economy.energy);
		economy.energy = economy.energyMax;
		economyTickAt(2000);
		economyTickAt(2401);
		// At the cap of 150, a further interval adds nothing.
		assertEquals(150, economy.energy);
		// Energy 30 frees only the buttons whose threshold is 30 or less.
		economy.energy = 30;
		economy.tick();
		assertFalse(game.drawPressedPistoleerButton || game.drawPressedLightInfantryButton
				|| game.drawPressedInfantryButton);
		assertTrue(game.drawPressedRocketInfantryButton && game.drawPressedSniperButton && game.drawPressedTankButton);
	}

	@Test
	public void upgradePricesSetTheStoreTextsForListedLevelsOnly()
	{
		Economy economy = game.economy;
		List<IntUnaryOperator> calls = Arrays.asList(economy::getPistoleerLevelCost, economy::getLightInfantryLevelCost,
				economy::getInfantryLevelCost, economy::getRocketInfantryLevelCost, economy::getSniperLevelCost,
				economy::getTankLevelCost, economy::getEnergy1LevelCost, economy::getEnergy2LevelCost,
				economy::getHealthLevelCost, economy::getMoneyLevelCost);
		// One row per getter, one column per level 1 to 5; a 0 there, or level 0 or 6, returns 0
		// and leaves both texts as they were.
		int[][] costs = { { 0, 40, 240, 640, 0 }, { 20, 60, 320, 800, 0 }, { 30, 80, 400, 960, 0 },
				{ 40, 100, 480, 1120, 4000 }, { 50, 120, 560, 1280, 0 }, { 60, 140, 640, 1440, 0 },
				{ 0, 100, 400, 1000, 0 }, { 0, 100, 400, 1000, 0 }, { 0, 100, 400, 1000, 0 }, { 0, 100, 400, 1000, 0 } };
		for (int i = 0; i < calls.size(); i++)
			for (int level = 0; level <= 6; level++)
			{
				int cost = level >= 1 && level <= 5 ? costs[i][level - 1] : 0;
				game.upgradeText = "text";
				game.upgradeCost = "cost";
				assertEquals(cost, calls.get(i).applyAsInt(level));
				assertEquals(cost == 0 ? "cost" : "Cost: " + cost, game.upgradeCost);
				assertEquals(cost == 0, "text".equals(game.upgradeText));
			}
		economy.getRocketInfantryLevelCost(5);
		assertEquals("Ultra fireball boost: Shoots two fireballs at once", game.upgradeText);
	}

	@Test
	public void effectPlaysItsFramesThenLeavesTheGame()
	{
		// Three frames of 10 pixels each; the green pixel at x=10 is the first one of frame 2.
		Bitmap strip = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
		strip.eraseColor(0xFF0000FF);
		strip.setPixel(10, 0, 0xFF00FF00);
		Effect effect = new Effect(activity, strip, 3);
		effect.xPos = 300;
		effect.yPos = 100;
		game.effects.add(effect);
		ticks(2);
		assertEquals(0xFF00FF00, pixel(300, 380));
		// Frame 2 shows after two ticks; the effect is still listed after five ticks and removed
		// on the sixth.
		ticks(3);
		assertTrue(game.effects.contains(effect));
		ticks(1);
		assertTrue(game.effects.isEmpty());
	}

	@Test
	public void enemyBulletFliesLeftLoopingItsTwoFrames()
	{
		EnemyBullet bullet = new EnemyBullet(activity, game.bulletBitmap, 2);
		bullet.xPos = 400;
		bullet.yPos = 100;
		game.enemyBullets.add(bullet);
		int first = game.bulletBitmap.getPixel(0, 0), second = game.bulletBitmap.getPixel(12, 0);
		assertEquals(first, pixel(401, 381));
		ticks(1);
		// The bullet moves 6 units left per tick and shows its frames in turn, back to the first
		// on the second tick.
		assertEquals(394, bullet.xPos);
		assertEquals(second, pixel(395, 381));
		ticks(1);
		assertEquals(388, bullet.xPos);
		assertEquals(first, pixel(389, 381));
	}

	@Test
	public void castlesEffectsAndBulletsSortByPosition()
	{
		List<Base> bases = new ArrayList<Base>();
		List<Effect> effects = new ArrayList<Effect>();
		List<EnemyBullet> bullets = new ArrayList<EnemyBullet>();
		for (int xPos : new int[] { 30, 10, 20 })
		{
			bases.add(new Base(activity, game.base));
			bases.get(bases.size() - 1).xPos = xPos;
			effects.add(new Effect(activity, game.bulletBitmap, 2));
			effects.get(effects.size() - 1).xPos = xPos;
			bullets.add(new EnemyBullet(activity, game.bulletBitmap, 2));
			bullets.get(bullets.size() - 1).xPos = xPos;
		}
		// Sorting compiles only because Base, Effect and EnemyBullet are Comparable; the asserts
		// show ascending xPos.
		Collections.sort(bases);
		Collections.sort(effects);
		Collections.sort(bullets);
		for (int i = 0; i < 3; i++)
		{
			assertEquals(10 + 10 * i, bases.get(i).xPos);
			assertEquals(10 + 10 * i, effects.get(i).xPos);
			assertEquals(10 + 10 * i, bullets.get(i).xPos);
		}
	}
}
