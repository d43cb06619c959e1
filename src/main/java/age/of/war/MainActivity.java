package age.of.war;

import ads.Banner;
import ads.Interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

/**
 * Starts the game: shows the scene and runs the game loop on the main looper about every 30 ms.
 */
public class MainActivity	extends Activity
{
	public long				globalTime;
	public int				height;
	public Scene			scene;
	public Sounds			sounds;
	private FrameLayout		layout;
	private Interstitial	interstitial;
	private Handler			handler;
	private final Runnable	loop = new Runnable()
	{
		public void run()
		{
			globalTime = SystemClock.uptimeMillis();
			scene.game.tick();
			scene.invalidate();
			handler.postDelayed(this, 30);
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		height = getResources().getDisplayMetrics().heightPixels;
		sounds = new Sounds(this);
		scene = new Scene(this);
		layout = new FrameLayout(this);
		layout.addView(scene);
		setContentView(layout);
		interstitial = new Interstitial(this);
		interstitial.load();
		handler = new Handler(Looper.getMainLooper());
		handler.post(loop);
	}

	/**
	 * Puts the ad banner over the scene, its top at the given fraction of the screen height.
	 */
	public void addAdView(double top)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = (int)(height * top);
		layout.addView(new Banner(this), params);
	}

	public void showInterstitialIfReady()
	{
		if (interstitial.isReady())
			interstitial.show();
	}
}
