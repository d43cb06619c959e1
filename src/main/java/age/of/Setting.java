/*
 * Contract for a boolean on/off setting that can be read, set or toggled.
 */
package age.of;

public interface Setting
{
	public boolean	get();
	public void		set(final boolean enabled);
	public boolean	toggle();
}
