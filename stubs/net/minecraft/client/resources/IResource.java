// Stand-in for the host game's interface (net.minecraft.*): a resource file.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

public interface IResource {
    InputStream getInputStream() throws IOException;
}
