package age.of.war;

/**
 * The level being played; the game opens on level 1, in play.
 */
public class Levels
{
	public int				levelNumber = 1;
	public boolean			levelIsInPlay = true;
}
