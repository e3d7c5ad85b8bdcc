/*
 * Supplies player capes: downloadCape builds a download URL and a texture location from the
 * player's name and strings decoded at class load, reuses a texture that has already finished
 * downloading, and otherwise registers a new ThreadDownloadImageData with the TextureManager.
 * parseCape pads each downloaded image onto a larger transparent canvas. The static initializer
 * must fill constants before strings, since both decoders and initStrings index into constants.
 */
package optifine;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.ImageBufferDownload;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FilenameUtils;

public class CapeUtils
{
    /**
     * Holds three decoded strings: the URL prefix, the URL suffix, and the texture location
     * prefix, indexed by constants[0], [1] and [2].
     */
    private static String[] strings;
    private static int[] constants;

    /**
     * Hashes the key with MessageDigest to get the Blowfish key bytes, then Base64-decodes the
     * input and decrypts it. On any failure it prints the stack trace and returns null.
     */
    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[2] is 2, which Cipher defines as DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * These one-line predicates wrap plain comparisons used by the conditions below.
     */
    private static boolean isAtLeast(int first, int second) {
	return first >= second;
}

	private static boolean isZero(int value) {
	return value == 0;
}

	private static boolean isLess(int first, int second) {
	return first < second;
}

	private static boolean isNotNull(Object object) {
	return object != null;
}

	private static boolean isNonZero(int value) {
	return value != 0;
}

private static void initStrings()
    {
        // constants[5] is 3, one slot per decoded string.
        strings = new String[constants[5]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[2]] = decryptBlowfish("", "");
    }

private static void initConstants()
    {
        constants = new int[6];
        constants[0] = (47 + 65 - -22 + 28 ^ 36 + 119 - 150 + 178) & (27 + 119 - 113 + 115 ^ 88 + 92 - 132 + 81 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = 0x28 ^ 0x68;
        constants[4] = 0x5b ^ 0 ^ (0x52 ^ 0x29);
        constants[5] = "   ".length();
    }

/**
 * A null or empty name returns without doing anything.
 */
public static void downloadCape(AbstractClientPlayer player)
    {
        String username = player.getNameClear();

        if (isNotNull(username) && isZero(username.isEmpty()?1:0))
        {
            String capeUrl = String.valueOf((new StringBuilder(strings[constants[0]])).append(username).append(strings[constants[1]]));
            // The base name strips the directory and extension from the URL, so players whose URLs
            // share a base name share one texture location.
            String capeName = FilenameUtils.getBaseName(capeUrl);
            final ResourceLocation capeLocation = new ResourceLocation(String.valueOf((new StringBuilder(strings[constants[2]])).append(capeName)));
            TextureManager textureManager = Minecraft.getMinecraft().getTextureManager();
            ITextureObject texture = textureManager.getTexture(capeLocation);

            // Reuse only applies to a finished download: a null imageFound means the download is
            // still pending, so control falls through and a new download is registered.
            if (isNotNull(texture) && isNonZero(texture instanceof ThreadDownloadImageData ? 1 : 0))
            {
                ThreadDownloadImageData existingImageData = (ThreadDownloadImageData)texture;

                if (isNotNull(existingImageData.imageFound))
                {
                    if (isNonZero(existingImageData.imageFound.booleanValue() ? 1 : 0))
                    {
                        player.setLocationOfCape(capeLocation);
                    }

                    // Returns once imageFound is set, even when it is false, so a failed download
                    // is never retried here.
                    return;
                }
            }

            // The buffer pads the downloaded image through parseCape and assigns the cape location
            // only after the texture has arrived.
            IImageBuffer imageBuffer = new IImageBuffer() {
                ImageBufferDownload ibd = new ImageBufferDownload();

                @Override
				public BufferedImage parseUserSkin(BufferedImage image) {
                    return parseCape(image);
                }

                @Override
				public void skinAvailable() {
                    player.setLocationOfCape(capeLocation);
                }
            };
            ThreadDownloadImageData imageData = new ThreadDownloadImageData(null, capeUrl, null, imageBuffer);
            // constants[1] is 1, so pipeline is always set to true.
            imageData.pipeline = constants[1] != 0;
            textureManager.loadTexture(capeLocation, imageData);
            "".length();
        }
    }

    /**
     * Base64-decodes the input, then XORs each character with the key, cycling through the key by
     * index modulo its length.
     */
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;

        for (int i = constants[0]; isLess(i, length); ++i)
        {
            char current = encodedChars[i];
            result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();

            if (-" ".length() != -" ".length())
            {
                return null;
            }
        }

        return String.valueOf(result);
    }

    /**
     * Starts from constants[3] by constants[4] (64 by 32) and doubles both sides together until
     * each covers the image. A 100 by 40 image goes 64x32, 128x64 and stops at 128x64.
     */
    public static BufferedImage parseCape(BufferedImage image)
    {
        int capeWidth = constants[3];
        int capeHeight = constants[4];
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        "".length();

        if (null != null)
        {
            return null;
        }

        // Double the cape size until it covers the source image
        for (; !isAtLeast(capeWidth, imageWidth) || !isAtLeast(capeHeight, imageHeight); capeHeight *= constants[2])
        {
            capeWidth *= constants[2];
        }

        // Image type 2 is TYPE_INT_ARGB, so any area the source image does not cover stays
        // transparent.
        BufferedImage capeImage = new BufferedImage(capeWidth, capeHeight, constants[2]);
        Graphics graphics = capeImage.getGraphics();
        // The source image is copied unscaled, with its offset on both axes set by constants[0].
        graphics.drawImage(image, constants[0], constants[0], null);
        "".length();
        graphics.dispose();
        return capeImage;
    }

    public CapeUtils() {
	}

	static {
        initConstants();
        initStrings();
    }
}
