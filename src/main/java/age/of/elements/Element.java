/*
 * Abstract contract for game objects stepped by tick and painted by draw, with named drawing
 * layers.
 */
package age.of.elements;

import android.graphics.Canvas;

public abstract class Element
{
	public enum Layer
	{
		BACKGROUND,
		CITIES,
		TRAILS,
		EXPLOSIONS,
		MISSILES,
		CHROME
	}
	
	public abstract void tick();
	
	public abstract void draw(final Canvas canvas);

}
