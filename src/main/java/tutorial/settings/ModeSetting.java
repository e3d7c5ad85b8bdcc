/*
 * Holds a named choice from a fixed list of mode strings, stored as an index into that list; cycle
 * and increment advance it the same way, wrapping to the first mode after the last.
 */
package tutorial.settings;

import java.util.Arrays;
import java.util.List;

public class ModeSetting extends Setting
{
	public List<String> modes;
	public int index;

	public ModeSetting(String name, String defaultMode, String... modes)
	{
		this.name = name;
		this.modes = Arrays.asList(modes);
		// indexOf gives -1 when defaultMode is not in modes, so getMode throws until cycle moves
		// index to 0.
		index = this.modes.indexOf(defaultMode);

	}

	public void cycle()
	{
		if (index < modes.size() - 1)
		{
			index++;
		} else
		{
			index = 0;
		}

	}

	public void increment()
	{
		if (index < modes.size() - 1)
		{
			index++;
		} else
		{
			index = 0;
		}
	}

	public String getValueName()
	{
		return modes.get(index);
	}

	public String getMode()
	{
		return modes.get(index);
	}

	public boolean is(String mode)
	{
		return index == modes.indexOf(mode);
	}

}
