package optifine;

public class ReflectorClass
{
    private String targetClassName;
    private boolean checked;
    private Class targetClass;

    public ReflectorClass(String targetClassName)
    {
        this.targetClassName = targetClassName;
    }

    public Class getTargetClass()
    {
        if (!this.checked)
        {
            this.checked = true;

            try
            {
                this.targetClass = Class.forName(this.targetClassName);
            }
            catch (ClassNotFoundException exception)
            {
                Config.log("Class not present: " + this.targetClassName);
            }
        }

        return this.targetClass;
    }

    public boolean exists()
    {
        return this.getTargetClass() != null;
    }
}
