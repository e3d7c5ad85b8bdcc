/*
 * Serves shader pack resources out of a zip archive on disk. The archive is opened lazily by
 * whichever of getResourceAsStream or hasDirectory runs first, and it stays open in packZipFile
 * until close releases it, after which a later lookup reopens it. Each lookup strips a prefix from
 * the requested name, taken from the static prefixes table, and looks the remainder up as a zip
 * entry. The static initializer must run initConstants before initPrefixes because the prefix
 * decoders index the constants table.
 */
package wellevia.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.StrUtils;

public class ShaderPackZip implements IShaderPack {
    protected File packFile;
    protected ZipFile packZipFile;
    /**
     * Holds 0, 1 and 2 after initConstants, used as indexes into prefixes, as loop start values
     * and as the cipher mode.
     */
    private static int[] constants;
    /**
     * Index 0 is the prefix stripped from resource names and index 1 is the prefix stripped from
     * directory names.
     */
    private static String[] prefixes;
    
    static {
        initConstants();
        initPrefixes();
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initPrefixes() {
        ShaderPackZip.prefixes = new String["  ".length()];
        ShaderPackZip.prefixes[ShaderPackZip.constants["".length()]] = xorDecode("", "");
        ShaderPackZip.prefixes[ShaderPackZip.constants[" ".length()]] = decryptString("", "");
    }
    
    @Override
    public String getName() {
        return this.packFile.getName();
    }
    
    /**
     * Hashes the key with MessageDigest and uses the digest bytes as the secret key, then
     * initialises the cipher with mode 2, which is Cipher.DECRYPT_MODE. It Base64-decodes the
     * input, decrypts it and returns the result as UTF-8 text. Any failure prints the stack trace
     * and yields null.
     */
    private static String decryptString(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ShaderPackZip.constants["  ".length()], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    @Override
    public void close() {
        if (isNotNull(this.packZipFile)) {
            try {
                this.packZipFile.close();
            }
            catch (Exception ex) {}
            // Nulling the field lets the next lookup reopen the archive rather than use a closed
            // ZipFile. Errors raised while closing are ignored.
            this.packZipFile = null;
        }
    }
    
    /**
     * Base64-decodes the input as UTF-8, then XORs each character with the key character at
     * position n modulo the key length. With a three-character key, the fourth character reuses
     * the first key character.
     */
    private static String xorDecode(String input, final String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = ShaderPackZip.constants["".length()];
        final char[] charArray2 = input.toCharArray();
        final int length = charArray2.length;
        int i = ShaderPackZip.constants["".length()];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
            "".length();
            ++i;
            "".length();
            if (" ".length() < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    @Override
    public InputStream getResourceAsStream(final String resName) {
        try {
            if (isNull(this.packZipFile)) {
                this.packZipFile = new ZipFile(this.packFile);
            }
            final String entryName = StrUtils.removePrefix(resName, ShaderPackZip.prefixes[ShaderPackZip.constants["".length()]]);
            final ZipEntry resZipEntry = this.packZipFile.getEntry(entryName);
            InputStream stream;
            if (isNull(resZipEntry)) {
                stream = null;
                "".length();
                if (-"  ".length() >= 0) {
                    return null;
                }
            }
            else {
                stream = this.packZipFile.getInputStream(resZipEntry);
            }
            return stream;
        }
        catch (Exception thrown) {
            // Any failure, including a missing or unreadable pack file, is reported to the caller
            // as a missing resource.
            return null;
        }
    }
    
    /**
     * packName is not stored, because getName derives the name from the file. The archive is not
     * opened until the first lookup.
     */
    public ShaderPackZip(final String packName, final File packFile) {
        this.packFile = packFile;
        this.packZipFile = null;
    }
    
    @Override
    public boolean hasDirectory(final String name) {
        try {
            if (isNull(this.packZipFile)) {
                this.packZipFile = new ZipFile(this.packFile);
            }
            final String entryName = StrUtils.removePrefix(name, ShaderPackZip.prefixes[ShaderPackZip.constants[" ".length()]]);
            final ZipEntry resZipEntry = this.packZipFile.getEntry(entryName);
            if (isNotNull(resZipEntry)) {
                // Any entry matching the stripped name counts as present, whether it is a file or
                // a directory entry.
                return ShaderPackZip.constants[" ".length()] != 0;
            }
            return ShaderPackZip.constants["".length()] != 0;
        }
        catch (IOException ex) {
            // An archive that cannot be opened is treated as having no directories.
            return ShaderPackZip.constants["".length()] != 0;
        }
    }
    
    private static void initConstants() {
        (ShaderPackZip.constants = new int["   ".length()])["".length()] = "".length();
        ShaderPackZip.constants[" ".length()] = " ".length();
        ShaderPackZip.constants["  ".length()] = "  ".length();
    }
}
