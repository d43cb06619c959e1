package age.of.war;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts MainActivity on an 800x480 landscape screen, lets its loop run, saves
 * the screen as target/screen.png and prints the state of the battle.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void run() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Game game = activity.scene.game;
		System.out.println("level " + game.levels.levelNumber + ", mana " + game.economy.energy + ", player castle "
				+ game.playerBase.health + ", enemy castle " + game.enemyBase.health);
	}

	/** Runs the main looper until the game loop has ticked count times. */
	public static void ticks(final MainActivity activity, int count)
	{
		for (int i = 0; i < count; i++)
		{
			long time = activity.globalTime;
			for (int task = 0; task < 100 && activity.globalTime == time; task++)
				shadowOf(Looper.getMainLooper()).runToNextTask();
		}
	}

	/** Draws the activity's content view, as a frame on the device would. */
	public static Bitmap screen(final MainActivity activity)
	{
		View content = activity.findViewById(android.R.id.content);
		Bitmap screen = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(screen));
		return screen;
	}
}
