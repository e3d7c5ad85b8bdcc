/*
 * Holds one named on/off option; setEnabled, toggle and both getters all work on the single public
 * enabled flag.
 */
package tutorial.settings;

public class BooleanSetting extends Setting
{

	public boolean enabled;

	public BooleanSetting(String name, boolean enabled)
	{
		this.name = name;
		this.enabled = enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void toggle()
	{
		enabled = !enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isOn()
	{
		return enabled;
	}
}
