/*
 * Orders CustomItemProperties entries: higher weight first, then by basePath, then by name.
 */
package optifine;

import java.util.Comparator;

public class CustomItemsComparator implements Comparator
{
    private static boolean zero(int value)
    {
        return value == 0;
    }

    private static boolean notEqual(int first, int second)
    {
        return first != second;
    }

    @Override
	public int compare(Object first, Object second)
    {
        CustomItemProperties firstProps = (CustomItemProperties) first;
        CustomItemProperties secondProps = (CustomItemProperties) second;
        int result;

        if (notEqual(firstProps.weight, secondProps.weight))
        {
            // Subtracting in reverse puts heavier entries earlier; for example, weights 5 and 2
            // give -3, so the weight-5 entry sorts first.
            result = secondProps.weight - firstProps.weight;
        }
        else if (zero(Config.equals(firstProps.basePath, secondProps.basePath) ? 1 : 0))
        {
            // Reached only when Config.equals reports that the base paths differ; they then sort
            // lexicographically.
            result = firstProps.basePath.compareTo(secondProps.basePath);
        }
        else
        {
            result = firstProps.name.compareTo(secondProps.name);
        }

        return result;
    }
}
