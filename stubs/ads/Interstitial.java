package ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an ad network's interstitial, not an ad network: ready once loaded, and when
 * shown it covers the screen with a plain "Ad" that closes when touched.
 */
public class Interstitial
{
	private Context			context;
	private boolean			ready;

	public Interstitial(final Context context)
	{
		this.context = context;
	}

	public void load()
	{
		ready = true;
	}

	public boolean isReady()
	{
		return ready;
	}

	public void show()
	{
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setTextSize(48);
		ad.setTextColor(Color.WHITE);
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(view -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.show();
	}
}
