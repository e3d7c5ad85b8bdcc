/*
 * Posts the content with the given headers to the URL on its own thread through HttpUtils.post,
 * then notifies the listener once on this worker thread. The listener receives the original
 * content together with either a null exception on success or the caught exception on failure.
 */
package optifine;

import java.util.Map;

public class FileUploadThread extends Thread
{
    private String urlString;
    private IFileUploadListener listener;
    private Map headers;
    private byte[] content;

    public FileUploadThread(String urlString, Map headers, byte[] content, IFileUploadListener listener)
    {
        this.urlString = urlString;
        this.headers = headers;
        this.content = content;
        this.listener = listener;
    }

    public byte[] getContent()
    {
        return this.content;
    }

    @Override
    public void run()
    {
        try
        {
            HttpUtils.post(this.urlString, this.headers, this.content);
            // The post's return value is not kept, so the listener gets back the bytes that were
            // sent and never the server's reply.
            this.listener.fileUploadFinished(this.urlString, this.content, null);
        }
        catch (Exception exception)
        {
            this.listener.fileUploadFinished(this.urlString, this.content, exception);
        }
    }

    public String getUrlString()
    {
        return this.urlString;
    }

    public IFileUploadListener getListener()
    {
        return this.listener;
    }
}
