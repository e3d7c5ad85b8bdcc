package optifine;

import java.lang.reflect.Field;

public class Reflector
{
    public static Object getFieldValue(Object obj, ReflectorField refField)
    {
        try
        {
            Field field = refField.getTargetField();
            return field == null ? null : field.get(obj);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    public static boolean setFieldValue(Object obj, ReflectorField refField, Object value)
    {
        try
        {
            Field field = refField.getTargetField();

            if (field == null)
            {
                return false;
            }

            field.set(obj, value);
            return true;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
    }

    public static boolean matchesTypes(Class[] types, Class[] otherTypes)
    {
        if (types.length != otherTypes.length)
        {
            return false;
        }

        for (int i = 0; i < types.length; ++i)
        {
            if (types[i] != otherTypes[i])
            {
                return false;
            }
        }

        return true;
    }
}
