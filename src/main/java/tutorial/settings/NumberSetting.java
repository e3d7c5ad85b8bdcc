/*
 * Holds a named number with a range and a step size. setValue clamps to the range and rounds to
 * the step, and increment(boolean) moves one step through setValue. setNumber, setMinimum and
 * setMaximum write fields directly, with no clamping or rounding.
 */
package tutorial.settings;

public class NumberSetting extends Setting
{

	public double value;

	public double minimum;
	public double maximum;

	public double increment;

	public NumberSetting(String name, double value, double minimum, double maximum, double increment)
	{
		this.name = name;
		this.value = value;
		this.minimum = minimum;
		this.maximum = maximum;

		this.increment = increment;
	}

	public void setNumber(double value)
	{
		this.value = value;
	}

	public double getNumber()
	{
		return value;
	}

	public void setIncrement(double increment)
	{
		this.increment = increment;
	}

	public void setValue(double n)
	{
		// precision is steps per unit. For example, increment 0.5 gives 2, so n = 3.3 in range
		// 0..10 becomes round(6.6) / 2 = 3.5.
		double precision = 1f / increment;
		value = Math.round(Math.max(minimum, Math.min(maximum, n)) * precision) / precision;
	}

	private static int[] directions;

	static {
		initDirections();
	}

	private static void initDirections() {
		directions = new int[2];
		directions[0] = " ".length();
		directions[1] = -" ".length();
	}

	public void increment(boolean positive)
	{
		double origin = getValue();
		int multiplier;
		// directions[1] is -1 and directions[0] is 1, so the value moves one step down or up.
		// setValue then clamps it: value 9.5, step 1 and maximum 10 give 10.
		if (!positive) multiplier = directions[1];
		else multiplier = directions[0];
		setValue(origin + multiplier * increment);
	}

	public double getMinimumValue()
	{
		return this.minimum;
	}

	public double getMaximumValue()
	{
		return this.maximum;
	}

	public double getMaximum()
	{
		return maximum;
	}

	public double getMinimum()
	{
		return minimum;
	}

	public void setMinimum(double minimum)
	{
		this.minimum = minimum;
	}

	public void setMaximum(double maximum)
	{
		this.maximum = maximum;
	}

	public int getPrecision()
	{
		// The cast truncates the step, so a step of 0.5 gives 0.
		return (int) increment;
	}

	public double getValue()
	{
		return value;
	}

	public double getIncrement()
	{
		return increment;
	}

}
