package optifine;

public interface IFileUploadListener
{
    void fileUploadFinished(String url, byte[] content, Exception exception);
}
