package optifine;

public class HttpRequest
{
}
