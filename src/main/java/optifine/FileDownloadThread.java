/*
 * Fetches a URL on its own thread with HttpPipeline, using the Minecraft client's proxy, and
 * reports to the listener once. On success the listener gets the bytes and a null exception; on
 * failure it gets null bytes and the exception. The callback runs on this worker thread.
 */
package optifine;

import net.minecraft.client.Minecraft;

public class FileDownloadThread extends Thread
{
    private String urlString = null;
    private IFileDownloadListener listener = null;

    public FileDownloadThread(String urlString, IFileDownloadListener listener)
    {
        this.urlString = urlString;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        try
        {
            byte[] bytes = HttpPipeline.get(this.urlString, Minecraft.getMinecraft().getProxy());
            this.listener.fileDownloadFinished(this.urlString, bytes, null);
        }
        catch (Exception exception)
        {
            this.listener.fileDownloadFinished(this.urlString, null, exception);
        }
    }

    public IFileDownloadListener getListener()
    {
        return this.listener;
    }

    public String getUrlString()
    {
        return this.urlString;
    }
}
