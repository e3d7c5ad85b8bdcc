/*
 * Performs blocking HTTP GET and POST requests through the game client's proxy. Header names and
 * values, the request method, the charset, the error-message prefixes and two public URL constants
 * are held in a string table that is decoded when the class loads. The static block must build
 * intTable before anything else, because the string table takes its length and slots from it and
 * the decoders read their key length and cipher mode from it. get returns the raw body bytes and
 * post returns the body as text, and each opens its own connection and disconnects it in a finally
 * block.
 */
package optifine;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

public class HttpUtils
{
    /**
     * Both URL constants are assigned in the static block only after both tables are built, so
     * they read decoded entries and not unfilled slots.
     */
    public static final String POST_URL;

    public static final String SERVER_URL;
    /**
     * Decoded texts, indexed through intTable; a slot whose decoder fails holds null.
     */
    private static String[] stringTable;
    private static int[] intTable;

    static {
        // Order matters: initStringTable and every decoder index through intTable, so it must be
        // filled first.
        initIntTable();
        initStringTable();
        SERVER_URL = HttpUtils.stringTable[HttpUtils.intTable[11]];
        POST_URL = HttpUtils.stringTable[HttpUtils.intTable[12]];
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    // Decodes the header names, values and URLs used by the requests
    private static void initStringTable() {
        // The array length and each slot index come from intTable; slot intTable[1] is the prefix
        // of the status error in get, and slot intTable[0] is the prefix of the short-read error.
        stringTable = new String[HttpUtils.intTable[13]];
        HttpUtils.stringTable[HttpUtils.intTable[1]] = decryptXor("", "");
        HttpUtils.stringTable[HttpUtils.intTable[0]] = decryptAes("", "");
        HttpUtils.stringTable[HttpUtils.intTable[3]] = decryptDes("", "");
        HttpUtils.stringTable[HttpUtils.intTable[4]] = decryptXor("", "");
        HttpUtils.stringTable[HttpUtils.intTable[5]] = decryptXor("", "");
        HttpUtils.stringTable[HttpUtils.intTable[6]] = decryptXor("", "");
        HttpUtils.stringTable[HttpUtils.intTable[7]] = decryptAes("", "");
        HttpUtils.stringTable[HttpUtils.intTable[8]] = decryptAes("", "");
        HttpUtils.stringTable[HttpUtils.intTable[9]] = decryptXor("", "");
        HttpUtils.stringTable[HttpUtils.intTable[11]] = decryptAes("", "");
        HttpUtils.stringTable[HttpUtils.intTable[12]] = decryptDes("", "");
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            // The key is the digest of the second argument cut to intTable[9] bytes by
            // Arrays.copyOf.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), HttpUtils.intTable[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intTable[3] is 2, the value of Cipher.DECRYPT_MODE; the first argument is the Base64
            // text of the ciphertext.
            instance.init(HttpUtils.intTable[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Numeric constants and table indices used throughout this class
    private static void initIntTable() {
        HttpUtils.intTable = new int[14];
        // Entries 0, 3 and 4 are string lengths and give 1, 2 and 3.
        HttpUtils.intTable[0] = " ".length();
        // A value ANDed with its own complement is always 0, so this entry acts as zero and,
        // compared with 0, as false.
        HttpUtils.intTable[1] = ((0x8C ^ 0xA1) & ~(0x8C ^ 0xA1));
        HttpUtils.intTable[2] = (0x7A ^ 0x1E);
        HttpUtils.intTable[3] = "  ".length();
        HttpUtils.intTable[4] = "   ".length();
        HttpUtils.intTable[5] = (89 + 48 - 75 + 76 ^ 123 + 122 - 202 + 99);
        HttpUtils.intTable[6] = (0x85 ^ 0xA8 ^ (0x13 ^ 0x3B));
        HttpUtils.intTable[7] = (1 ^ 7);
        HttpUtils.intTable[8] = (0x29 ^ 0x23 ^ (0x84 ^ 0x89));
        HttpUtils.intTable[9] = (0x1C ^ 0x14);
        HttpUtils.intTable[10] = (0x7E ^ 0x73);
        HttpUtils.intTable[11] = (0x79 ^ 0x70);
        HttpUtils.intTable[12] = (0x34 ^ 0x3E);
        HttpUtils.intTable[13] = (0x2C ^ 0x27);
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Base64-decodes the first argument as UTF-8 text, then XORs each char with the key chars in
     * turn, wrapping around the key through the modulo.
     */
    private static String decryptXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        // The key position starts at intTable[1], which is zero.
        int n = HttpUtils.intTable[1];
        for (final char c : s3.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String decryptAes(final String s, final String s2) {
        try {
            // Unlike decryptDes, the whole digest is used as the key, so the key length equals the
            // digest length.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(HttpUtils.intTable[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads the body of urlString as bytes, throwing IOException when the status is rejected
     * or the body is shorter than its declared length.
     */
    public static byte[] get(final String urlString) throws IOException {
        HttpURLConnection httpURLConnection = null;
        try {
            final URL url = new URL(urlString);
            httpURLConnection = (HttpURLConnection)url.openConnection(Minecraft.getMinecraft().getProxy());
            httpURLConnection.setDoInput(HttpUtils.intTable[0] != 0);
            // intTable[1] is zero, so no request body is sent.
            httpURLConnection.setDoOutput(HttpUtils.intTable[1] != 0);
            httpURLConnection.connect();
            // The status code is divided by intTable[2] and compared with 2; on a mismatch the
            // error stream, if any, is read through Config.readAll, and the exception message is
            // the table prefix followed by the code.
            if (isNotEqual(httpURLConnection.getResponseCode() / HttpUtils.intTable[2], HttpUtils.intTable[3])) {
                if (isNotNull(httpURLConnection.getErrorStream())) {
                    Config.readAll(httpURLConnection.getErrorStream());
                }
                throw new IOException(new StringBuilder(HttpUtils.stringTable[HttpUtils.intTable[1]]).append(httpURLConnection.getResponseCode()).toString());
            }
            final InputStream inputStream = httpURLConnection.getInputStream();
            final int contentLength = httpURLConnection.getContentLength();
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int totalRead = HttpUtils.intTable[1];
            // A negative length means the server gave none, so reading runs to the end of the
            // stream; otherwise it stops once exactly contentLength bytes are collected, e.g. a
            // length of 10000 reads 8192 and then min(8192, 1808) = 1808.
            while (isNegative(contentLength) || !isGreaterOrEqual(totalRead, contentLength)) {
                final int toRead = isNegative(contentLength) ? buffer.length : Math.min(buffer.length, contentLength - totalRead);
                final int read = inputStream.read(buffer, 0, toRead);
                // End of stream is normal only when no length was given; with a known length not
                // yet reached it means the body was cut short.
                if (isNegative(read)) {
                    if (isNegative(contentLength)) {
                        break;
                    }
                    throw new IOException(new StringBuilder(HttpUtils.stringTable[HttpUtils.intTable[0]]).append(urlString).toString());
                }
                byteArrayOutputStream.write(buffer, 0, read);
                totalRead += read;
            }
            return byteArrayOutputStream.toByteArray();
        }
        finally {
            // The finally block also runs when new URL throws before any connection exists, hence
            // the null check.
            if (isNotNull(httpURLConnection)) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Sends content as the body and returns the response text; headers may be null, and each
     * header value is turned into text with String.valueOf.
     */
    public static String post(final String urlString, final Map headers, final byte[] content) throws IOException {
        HttpURLConnection httpURLConnection = null;
        try {
            final URL url = new URL(urlString);
            httpURLConnection = (HttpURLConnection)url.openConnection(Minecraft.getMinecraft().getProxy());
            httpURLConnection.setRequestMethod(HttpUtils.stringTable[HttpUtils.intTable[3]]);
            if (isNotNull(headers)) {
                final Iterator iterator = headers.keySet().iterator();
                while (!isZero(iterator.hasNext() ? 1 : 0)) {
                    final Object key = iterator.next();
                    httpURLConnection.setRequestProperty((String)key, String.valueOf(new StringBuilder().append(headers.get(key))));
                }
            }
            // These three fixed headers are set after the caller's, and setRequestProperty
            // replaces an existing value with the same key, so they override caller entries of the
            // same name; one of them reads content.length, so content must not be null.
            httpURLConnection.setRequestProperty(HttpUtils.stringTable[HttpUtils.intTable[4]], HttpUtils.stringTable[HttpUtils.intTable[5]]);
            httpURLConnection.setRequestProperty(HttpUtils.stringTable[HttpUtils.intTable[6]], String.valueOf(new StringBuilder().append(content.length)));
            httpURLConnection.setRequestProperty(HttpUtils.stringTable[HttpUtils.intTable[7]], HttpUtils.stringTable[HttpUtils.intTable[8]]);
            httpURLConnection.setUseCaches(HttpUtils.intTable[1] != 0);
            httpURLConnection.setDoInput(HttpUtils.intTable[0] != 0);
            // Output must be enabled before getOutputStream is called.
            httpURLConnection.setDoOutput(HttpUtils.intTable[0] != 0);
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(content);
            outputStream.flush();
            outputStream.close();
            // The response is decoded with the charset named in the table; for error statuses
            // HttpURLConnection's getInputStream throws IOException, which leaves the method
            // through finally.
            final InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream(), HttpUtils.stringTable[HttpUtils.intTable[9]]);
            final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            final StringBuffer sb = new StringBuffer();
            while (true) {
                final String line = bufferedReader.readLine();
                if (isNull(line)) {
                    break;
                }
                sb.append(line);
                // readLine strips line breaks, so each line gets the char intTable[10] appended,
                // and the result ends with that char whenever at least one line was read.
                sb.append((char)HttpUtils.intTable[10]);
            }
            bufferedReader.close();
            return sb.toString();
        }
        finally {
            if (isNotNull(httpURLConnection)) {
                httpURLConnection.disconnect();
            }
        }
    }
}
