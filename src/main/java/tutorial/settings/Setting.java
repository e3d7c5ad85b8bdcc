/*
 * Shared base that gives every setting type a name and a focused flag.
 */
package tutorial.settings;

public class Setting
{

	public String name;
	public boolean focused;

}
