package age.of.war;

import age.war.R;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Loads the game's raw sounds into a SoundPool and plays them by their raw id.
 */
public class Sounds
{
	public SoundPool			pool;
	private SparseIntArray		soundIds;

	public Sounds(final Context context)
	{
		pool = new SoundPool.Builder().setMaxStreams(4).build();
		soundIds = new SparseIntArray();
		for (int rawId : new int[] { R.raw.gateopen3, R.raw.gateclose3, R.raw.exp })
			soundIds.put(rawId, pool.load(context, rawId, 1));
	}

	public void play(int rawId)
	{
		pool.play(soundIds.get(rawId), 1, 1, 1, 0, 1);
	}
}
