package optifine;

public class CustomItemProperties
{
    public String name;
    public String basePath;
    public int weight;
}
