package optifine;

import java.lang.reflect.Field;

public class FieldLocatorName implements IFieldLocator
{
    private ReflectorClass reflectorClass;
    private String targetFieldName;

    public FieldLocatorName(ReflectorClass reflectorClass, String targetFieldName)
    {
        this.reflectorClass = reflectorClass;
        this.targetFieldName = targetFieldName;
    }

    @Override
    public Field getField()
    {
        Class targetClass = this.reflectorClass.getTargetClass();

        if (targetClass == null)
        {
            return null;
        }

        try
        {
            return targetClass.getDeclaredField(this.targetFieldName);
        }
        catch (NoSuchFieldException exception)
        {
            Config.log("Field not present: " + targetClass.getName() + "." + this.targetFieldName);
            return null;
        }
    }
}
