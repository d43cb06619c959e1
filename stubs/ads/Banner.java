package ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner, not an ad network: a plain view that shows the word "Ad".
 */
public class Banner	extends TextView
{
	public Banner(final Context context)
	{
		super(context);
		setText("Ad");
		setTextSize(24);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.WHITE);
		setPadding(40, 10, 40, 10);
	}
}
