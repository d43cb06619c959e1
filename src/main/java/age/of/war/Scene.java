package age.of.war;

import android.graphics.Canvas;
import android.view.View;

/**
 * The battle screen: holds the game and hands it the canvas to draw on.
 */
public class Scene	extends View
{
	public Game				game;

	public Scene(final MainActivity context)
	{
		super(context);
		game = new Game(context);
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		game.draw(canvas);
	}
}
