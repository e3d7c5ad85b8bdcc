// Stand-in for the host game's class (net.minecraft.*): a texture whose image is fetched from its
// URL on a thread of its own; the image goes through the image buffer (parseUserSkin, then
// skinAvailable) and imageFound tells whether one came.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class ThreadDownloadImageData extends AbstractTexture {
    private final String imageUrl;
    private final IImageBuffer imageBuffer;
    public Boolean imageFound = null;
    public boolean pipeline = false;

    /**
     * cacheFile and textureResourceLocation are ignored, so each load downloads; the game first
     * reads a cached image file if there is one and saves each download to it.
     */
    public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation textureResourceLocation, IImageBuffer imageBuffer) {
        this.imageUrl = imageUrl;
        this.imageBuffer = imageBuffer;
    }

    public void loadTexture(IResourceManager resourceManager) {
        Thread thread = new Thread("Texture Downloader") {
            public void run() {
                download();
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        HttpURLConnection connection = null;
        BufferedImage image = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection(Minecraft.getMinecraft().getProxy());
            if (connection.getResponseCode() / 100 == 2) {
                try (InputStream input = connection.getInputStream()) {
                    image = ImageIO.read(input);
                }
                if (imageBuffer != null) {
                    image = imageBuffer.parseUserSkin(image);
                }
            }
        } catch (Exception e) {
            System.out.println("Couldn't download http texture: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The image is never set on the texture here, unlike the game's, which stores it before
        // skinAvailable.
        if (image != null && imageBuffer != null) {
            imageBuffer.skinAvailable();
        }
        imageFound = image != null;
    }
}
