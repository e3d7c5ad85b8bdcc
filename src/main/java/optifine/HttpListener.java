package optifine;

public interface HttpListener
{
}
