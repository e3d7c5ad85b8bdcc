/*
 * Bundles an HTTP request with the listener meant to receive its result, and a closed flag that
 * callers can set and read; only that flag changes after construction.
 */
package optifine;

public class HttpPipelineRequest
{
    private HttpRequest httpRequest;
    private HttpListener httpListener;
    private boolean closed;
    private static int[] flags;

    public boolean isClosed() {
        return this.closed;
    }

    public HttpPipelineRequest(final HttpRequest httpRequest, final HttpListener httpListener) {
        // The static initializer fills flags when the class loads, before any constructor runs, so
        // this read never finds a null array.
        this.closed = HttpPipelineRequest.flags[0] != 0;
        this.httpRequest = httpRequest;
        this.httpListener = httpListener;
    }

    public void setClosed(final boolean closed) {
        this.closed = closed;
    }
    
    // flags[0] evaluates to 0, so requests start out not closed
    private static void initFlags() {
        (HttpPipelineRequest.flags = new int[1])[0] = ((0xEE ^ 0xC5) & ~(0x71 ^ 0x1A)) & (28 + 52 + 116 + 34 ^ 93 + 115 + 67 + 7 ^ -" ".length());
    }
    
    public HttpRequest getHttpRequest() {
        return this.httpRequest;
    }
    
    static {
        initFlags();
    }
    
    public HttpListener getHttpListener() {
        return this.httpListener;
    }
}
