/*
 * Moves an enemy projectile sprite left on every tick and cycles its animation frames. It draws at
 * xPos and yPos with the same screen mapping as the other elements. removeFromList and
 * damageInflicted are only stored here for other code to act on.
 */
package age.of.elements;

import age.of.war.MainActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class EnemyBullet	implements Comparable
{
	private Rect			rectangle;
	public Rect				dest;
	private int				currentFrame;
	public int				xPos;
	public int				yPos;
	public int 				flashTop;
	public int 				flashBottom;
	public boolean			isShooting;
	public boolean			isTankShell;
	private Bitmap			animation;
	public boolean			removeFromList;
	private MainActivity		context;
	private int 			noOfFrames;
	public double 			damageInflicted;
	public boolean 			isRocket;

	public EnemyBullet(final MainActivity thecontext, Bitmap theBitmap, int theFrameCount)
	{
		context = thecontext;
		rectangle = new Rect(0,0,0,0);
		dest = new Rect(0,0,0,0);
		currentFrame = 0;
		isShooting = false;
		animation = theBitmap;
		removeFromList = false;
		isRocket = false;
		rectangle.top = 0;
		rectangle.bottom = animation.getHeight();
		rectangle.left = 0;
		// The source window is half the bitmap wide, so the sheet is read as two frames side by
		// side. noOfFrames only sets where the frame index wraps.
		rectangle.right = animation.getWidth() / 2;
		isTankShell = false;
		noOfFrames = theFrameCount;
		damageInflicted = 1;
	}

	public void tick()
	{
			// The step is truncated to int: a 1000 px grass bitmap gives 8 per tick, and one
			// narrower than 125 px gives 0.
			xPos = xPos - (int)(context.scene.game.grass.getWidth() * .008);
			currentFrame = currentFrame + 1;
			if (currentFrame >= noOfFrames) {
				currentFrame = 0;
			}
			rectangle.left = currentFrame * (animation.getWidth() / 2);
			rectangle.right = rectangle.left + (animation.getWidth() / 2);
		}


	public int compareTo(final Object o) {
		EnemyBullet tmp = (EnemyBullet) o;
		 if (xPos < tmp.xPos) {
	            return -1;
	        } else if (xPos > tmp.xPos) {
	            return 1;
	        } else {
	            return 0;
	        }
	}

	public void draw(final Canvas c) {
	    dest = new Rect(xPos + context.scene.game.offset, (int)((context.height - (yPos) * context.scene.game.scale) / context.scene.game.scale), 
	    		xPos + (animation.getWidth() / 2) + context.scene.game.offset, 
	    		(int) ((context.height - (yPos - (context.scene.game.bulletBitmap.getHeight())) * context.scene.game.scale) / context.scene.game.scale));
        c.drawBitmap(animation, rectangle, dest, null);	
	}
}
