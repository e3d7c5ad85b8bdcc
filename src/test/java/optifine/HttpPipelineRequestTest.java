/*
 * Checks that a pipeline request keeps the exact request and listener objects it was built with,
 * and that its closed flag starts false and then follows setClosed.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HttpPipelineRequestTest {
    @Test
    void holdsRequestAndListenerAndStartsOpen() {
        HttpRequest request = new HttpRequest();
        HttpListener listener = new HttpListener() {};
        HttpPipelineRequest r = new HttpPipelineRequest(request, listener);
        assertSame(request, r.getHttpRequest());
        assertSame(listener, r.getHttpListener());
        assertFalse(r.isClosed());
        r.setClosed(true);
        assertTrue(r.isClosed());
    }
}
