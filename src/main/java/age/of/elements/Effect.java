/*
 * Plays a sprite sheet once, with its frames side by side. Each time more than 10 globalTime units
 * pass, it moves the source window one frame right. After the last frame it sets removeFromList
 * for its owner to act on.
 */
package age.of.elements;

import age.of.war.MainActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Effect	implements Comparable
{
	private Rect			rectangle;
	public Rect				dest;
	public int				currentFrame;
	public int				xPos;
	public int				yPos;
	public boolean			isShooting;
	private Bitmap			blood;
	public boolean			removeFromList;
	private MainActivity		context;
	private int 			noOfFrames;
	private boolean 		measureTime;
	private long 			initialTime;

	public Effect(final MainActivity thecontext, Bitmap theBitmap, int theFrameCount)
	{
		context = thecontext;
		rectangle = new Rect(0,0,0,0);
		dest = new Rect(0,0,0,0);
		currentFrame = 0;
		isShooting = false;
		blood = theBitmap;
		measureTime = true;
		removeFromList = false;
		noOfFrames = theFrameCount;
		rectangle.top = 0;
		rectangle.bottom = blood.getHeight();
		rectangle.left = 0;
		// Frame width is the bitmap width divided by the frame count, so a 400 px sheet with 4
		// frames gives 100 px windows.
		rectangle.right = rectangle.left + (blood.getWidth() / noOfFrames);
	}

	public void tick()
	{
		if (measureTime)
		{
			initialTime = context.globalTime; 
			measureTime = false;
		}
		if ((context.globalTime - initialTime) > 10)
		{
			currentFrame = currentFrame + 1;
			if (currentFrame >= noOfFrames) {
				removeFromList = true;
			}
			rectangle.left = currentFrame * (blood.getWidth() / noOfFrames);
			rectangle.right = rectangle.left + (blood.getWidth() / noOfFrames);
			measureTime = true;
		}
	}

	/**
	 * Orders effects by xPos ascending.
	 */
	public int compareTo(final Object o) {
		Effect tmp = (Effect) o;
		 if (xPos < tmp.xPos) {
	            return -1;
	        } else if (xPos > tmp.xPos) {
	            return 1;
	        } else {
	            return 0;
	        }
	}

	public void draw(final Canvas c) {
	    // yPos is measured up from the screen bottom in unscaled units. The box is one frame wide
	    // and the full bitmap tall.
	    dest = new Rect(xPos + context.scene.game.offset, (int)((context.height - (yPos) * context.scene.game.scale) / context.scene.game.scale), 
	    		xPos + (blood.getWidth() / noOfFrames) + context.scene.game.offset, 
	    		(int) ((context.height - (yPos - (blood.getHeight())) * context.scene.game.scale) / context.scene.game.scale));
        c.drawBitmap(blood, rectangle, dest, null);	
	}
}
