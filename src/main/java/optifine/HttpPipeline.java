package optifine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class HttpPipeline
{
    public static byte[] get(String urlString, Proxy proxy) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection(proxy);

        try
        {
            int code = connection.getResponseCode();

            if (code / 100 != 2)
            {
                throw new IOException("HTTP response: " + code);
            }

            try (InputStream in = connection.getInputStream())
            {
                return in.readAllBytes();
            }
        }
        finally
        {
            connection.disconnect();
        }
    }
}
