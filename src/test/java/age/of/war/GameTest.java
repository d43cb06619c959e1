/*
 * These Robolectric tests run the whole activity: idling the main looper lets the posted loop tick
 * as on a device, and a drawn frame is checked pixel by pixel. They cover the first screen, a
 * button becoming ready, and what the fall of either castle does to the level, credits, sounds,
 * ads and game-over image, including level 0, where a fall ends nothing.
 */
package age.of.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.Banner;
import age.war.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * Colours expected two pixels inside a button and the game-over image, at 12 for images drawn
	 * at 10 and 252 for 250.
	 */
	private static final int	PRESSED = 0xFF606060, READY = 0xFFFFC020, GAME_OVER = 0xFF801010;
	private MainActivity		activity;
	private Game				game;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = activity.scene.game;
	}

	private void idle(long millis)
	{
		// Moves the looper clock forward, running each task due; with a 30 ms repost, 2000 ms runs
		// about 66 ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void battleScreenOpensAndTheLoopRuns()
	{
		long started = activity.globalTime;
		idle(2000);
		assertTrue(activity.globalTime >= started + 1900);
		assertTrue(game.economy.energy > 0);
		Bitmap screen = Launch.screen(activity);
		assertEquals(game.grass.getPixel(0, 0), screen.getPixel(400, 470));
		assertEquals(game.base.getPixel(0, 0), screen.getPixel(60, 450));
		assertEquals(game.playerGate1.getPixel(0, 0), screen.getPixel(60, 300));
		assertEquals(game.enemyGate1.getPixel(0, 0), screen.getPixel(740, 300));
		for (int i = 0; i < 6; i++)
			assertEquals(PRESSED, screen.getPixel(12 + i * 110, 12));
	}

	@Test
	public void buttonShowsReadyOnceManaReachesItsThreshold()
	{
		game.economy.energy = 10;
		Launch.ticks(activity, 1);
		Bitmap screen = Launch.screen(activity);
		// At energy 10 only the first button, threshold 10, is ready; the second, at x=120, isn't.
		assertEquals(READY, screen.getPixel(12, 12));
		assertEquals(PRESSED, screen.getPixel(122, 12));
	}

	@Test
	public void enemyCastleFallingEndsTheLevelWithRewardAndAds()
	{
		ShadowSoundPool sounds = shadowOf(activity.sounds.pool);
		game.enemyBase.inflictDamage(20);
		assertTrue(sounds.wasResourcePlayed(R.raw.exp));
		assertFalse(game.levels.levelIsInPlay);
		assertTrue(game.startLevelEndSequence);
		// A fall pays 5 credits and shows the interstitial at once; the banner only appears after
		// the next tick.
		assertEquals(5, game.economy.credits);
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		Launch.ticks(activity, 1);
		View banner = ((ViewGroup) activity.scene.getParent()).getChildAt(1);
		assertTrue(banner instanceof Banner);
		// The banner's top is 43% of a 480-pixel height: (int) 206.4 = 206.
		assertEquals((int) (480 * .43), banner.getTop());
		// A further hit pays nothing more.
		game.enemyBase.inflictDamage(1);
		assertEquals(5, game.economy.credits);
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.exp).size());
	}

	@Test
	public void castlesFallingOnLevelZeroEndNothing()
	{
		game.levels.levelNumber = 0;
		// On level 0 a castle still dies, but no end of level, reward, ad or sound follows.
		game.enemyBase.inflictDamage(20);
		game.playerBase.inflictDamage(20);
		assertTrue(game.enemyBase.isDead && game.playerBase.isDead);
		assertTrue(game.levels.levelIsInPlay);
		assertEquals(0, game.economy.credits);
		assertFalse(game.displayGameOver);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(shadowOf(activity.sounds.pool).wasResourcePlayed(R.raw.exp));
	}

	@Test
	public void playerCastleFallingShowsGameOver()
	{
		// 25 exceeds the 20 health, so the player castle falls and the game-over image is drawn.
		game.playerBase.inflictDamage(25);
		assertTrue(shadowOf(activity.sounds.pool).wasResourcePlayed(R.raw.exp));
		assertFalse(game.levels.levelIsInPlay);
		assertTrue(game.displayGameOver);
		assertEquals(0, game.economy.credits);
		assertEquals(GAME_OVER, Launch.screen(activity).getPixel(252, 152));
	}
}
