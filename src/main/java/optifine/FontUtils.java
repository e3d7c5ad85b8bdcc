/*
 * Maps font textures to alternative locations and reads per-font settings for the font renderer.
 * getHdFontLocation swaps a leading path prefix for a replacement and keeps the new location only
 * if the resource manager has it. readFontProperties derives a properties path from a texture path
 * and loads it, and readCustomCharWidths and readFloat then pull values from the loaded
 * Properties. Every prefix, suffix and message fragment comes from stringConstants, which the
 * static initializer fills after intConstants because the fill indexes that table.
 */
package optifine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.ResourceLocation;

public class FontUtils
{
	/**
	 * Entries 0-3 hold their own index, entry 4 holds -1 and entries 5-9 hold 4-8, so index n of 5
	 * or more yields n-1; values serve both as array indices and as numeric arguments such as
	 * cipher mode 2 and key length 8.
	 */
	private static int[] intConstants;
	/**
	 * Eight strings, slots 0-7, all written by initStringConstants through intConstants indices.
	 */
	private static String[] stringConstants;

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	/**
	 * Base64-decodes input as UTF-8 text, then XORs each char with the key cycled from index 0, so
	 * a three-char key is applied as positions 0,1,2,0,1 and so on.
	 */
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decodedString = new StringBuilder();
		char[] keyArray = key.toCharArray();
		int keyIndex = intConstants[0];

		for (char temp : input.toCharArray())
		{
			decodedString.append((char)(temp ^ keyArray[keyIndex % keyArray.length]));
			keyIndex++;
		}

		return String.valueOf(decodedString);
	}

	private static boolean isLess(int i, int i1)
	{
		return i < i1;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	public static ResourceLocation getHdFontLocation(ResourceLocation fontLocation)
	{
		if (isZero(Config.isCustomFonts() ? 1 : 0))
		{
			return fontLocation;
		}
		else if (isNull(fontLocation))
		{
			return fontLocation;
		}
		else
		{
			String path = fontLocation.getResourcePath();
			String prefix = stringConstants[intConstants[7]];
			String replacement = stringConstants[intConstants[8]];

			// Only paths starting with the prefix are remapped; with prefix P and replacement R,
			// path P+"x.png" becomes R+"x.png" in the same domain.
			if (isZero(path.startsWith(prefix) ? 1 : 0))
			{
				return fontLocation;
			}
			else
			{
				path = path.substring(prefix.length());
				path = String.valueOf(new StringBuilder(String.valueOf(replacement)).append(path));
				ResourceLocation hdLocation = new ResourceLocation(fontLocation.getResourceDomain(), path);
				// When the resource manager lacks the remapped resource, the original location is
				// returned instead.
				return isNonZero(Config.hasResource(Config.getResourceManager(), hdLocation) ? 1 : 0) ? hdLocation : fontLocation;
			}
		}
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static int compareFloats(float f, float f1)
	{
		return f > f1 ? 1 : f == f1 ? 0 : -1;
	}

	public static void readCustomCharWidths(Properties props, float[] charWidths)
	{
		// The String cast below assumes each key is a String, as keys read by Properties.load are.
		Iterator iterator = props.keySet().iterator();

		while (!isZero(iterator.hasNext() ? 1 : 0))
		{
			Object object = iterator.next();
			String key = (String)object;
			String prefix = stringConstants[intConstants[3]];

			if (isNonZero(key.startsWith(prefix) ? 1 : 0))
			{
				String indexText = key.substring(prefix.length());
				// An unparsable index becomes -1 and fails the range check below.
				int charIndex = Config.parseInt(indexText, intConstants[4]);

				// Accepts indices 0 to charWidths.length-1, for example 0-255 for a 256-entry
				// array.
				if (isNonNegative(charIndex) && isLess(charIndex, charWidths.length))
				{
					String value = props.getProperty(key);
					// Unparsable widths become -1 and are skipped; zero passes because the check
					// is width >= 0.
					float width = Config.parseFloat(value, -1.0F);

					if (isNonNegative(compareFloatValues(width, 0.0F)))
					{
						charWidths[charIndex] = width;
					}
				}
			}
		}
	}

	public static Properties readFontProperties(ResourceLocation location)
	{
		String path = location.getResourcePath();
		Properties properties = new Properties();
		String suffix = stringConstants[intConstants[0]];

		if (isZero(path.endsWith(suffix) ? 1 : 0))
		{
			return properties;
		}
		else
		{
			// Drops the suffix, then the next line appends string constant 1, giving the
			// properties path beside the texture.
			String propertiesPath = path.substring(intConstants[0], path.length() - suffix.length());
			propertiesPath = String.valueOf(new StringBuilder(String.valueOf(propertiesPath)).append(stringConstants[intConstants[1]]));

			try
			{
				ResourceLocation resourcelocation = new ResourceLocation(location.getResourceDomain(), propertiesPath);
				InputStream inputstream = Config.getResourceStream(Config.getResourceManager(), resourcelocation);

				// A null stream means no properties file, so the empty Properties is returned.
				if (isNull(inputstream))
				{
					return properties;
				}

				Config.log(String.valueOf(new StringBuilder(stringConstants[intConstants[2]]).append(propertiesPath)));
				properties.load(inputstream);
				inputstream.close();
			}
			catch (FileNotFoundException e)
			{
				return properties;
			}
			catch (IOException ioexception)
			{
				// Other I/O failures are printed, and whatever entries were loaded before the
				// failure are returned.
				ioexception.printStackTrace();
			}

			return properties;
		}
	}
	
	private static void initIntConstants()
	{
		intConstants = new int[10];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = -1;
		intConstants[5] = 4;
		intConstants[6] = 5;
		intConstants[7] = 6;
		intConstants[8] = 7;
		intConstants[9] = 8;
	}
	
	static
	{
		// initIntConstants must run first, since initStringConstants and the helpers it calls read
		// intConstants.
		initIntConstants();
		initStringConstants();
	}
	
	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[9]];
		stringConstants[intConstants[0]] = decryptBase64Cipher("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[2]] = decryptDes("", "");
		stringConstants[intConstants[3]] = decodeXor("", "");
		stringConstants[intConstants[5]] = decryptDes("", "");
		stringConstants[intConstants[6]] = decryptDes("", "");
		stringConstants[intConstants[7]] = decodeXor("", "");
		stringConstants[intConstants[8]] = decryptBase64Cipher("", "");
	}
	
	/**
	 * Returns -1 when either argument is NaN because both comparisons fail, so a NaN width is
	 * never stored.
	 */
	private static int compareFloatValues(float x, float y)
	{
		return x > y ? 1 : x == y ? 0 : -1;
	}

	public static float readFloat(Properties props, String key, float defaultValue)
	{
		String value = props.getProperty(key);

		if (isNull(value))
		{
			return defaultValue;
		}
		else
		{
			// Float.MIN_VALUE is the sentinel for text that does not parse, detected by the
			// equality check below.
			float parsed = Config.parseFloat(value, Float.MIN_VALUE);

			if (isZero(compareFloats(parsed, Float.MIN_VALUE)))
			{
				// The warning joins string constant 4 with the key and string constant 5 with the
				// raw value.
				Config.warn(String.valueOf(new StringBuilder(String.valueOf(String.valueOf(String.valueOf(String.valueOf(new StringBuilder(stringConstants[intConstants[5]]).append(key)))))).append(String.valueOf(new StringBuilder(stringConstants[intConstants[6]]).append(value)))));
				return defaultValue;
			}
			else
			{
				return parsed;
			}
		}
	}

	private static boolean isNonNegative(int i)
	{
		return i >= 0;
	}
	
	/**
	 * Hashes pwd with MessageDigest, uses the digest as the key, initializes the cipher in mode 2
	 * (Cipher.DECRYPT_MODE), and runs it over the Base64-decoded input; any exception is printed
	 * and null returned.
	 */
	private static String decryptBase64Cipher(String encryptTxt, String pwd)
	{
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(pwd.getBytes(StandardCharsets.UTF_8)), "");
            Cipher decipher = Cipher.getInstance("");
            decipher.init(intConstants[2], secretKey);
            return new String(decipher.doFinal(Base64.getDecoder().decode(encryptTxt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptTxt, String pwd)
    {
        try
        {
            // Only the first 8 digest bytes are kept, the key length DES takes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(pwd.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher decipher = Cipher.getInstance("DES");
            decipher.init(intConstants[2], key);
            return new String(decipher.doFinal(Base64.getDecoder().decode(encryptTxt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
