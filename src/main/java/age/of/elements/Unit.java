package age.of.elements;

/**
 * A unit on the field; the castles' gates open for the units of their own side.
 */
public class Unit
{
	public int				xPos;
	public int				unitWidth;
}
