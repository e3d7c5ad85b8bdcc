/*
 * Publishes a Discord rich presence through the drpc library. start records a start time,
 * registers a ready handler and initializes the connection, then launches a thread that keeps
 * running library callbacks while the volatile running flag stays true. When the ready callback
 * fires, it logs the user and calls update, which builds a presence from two stored strings plus
 * the start time. shutdown clears the flag, which ends the callback loop, and then closes the
 * connection. The string tables are filled once during class initialization, and each int table
 * must be filled first because it supplies the array size and the slot indices.
 */
package tutorial;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.arikia.dev.drpc.DiscordEventHandlers;
import net.arikia.dev.drpc.DiscordRPC;
import net.arikia.dev.drpc.DiscordRichPresence;
import net.arikia.dev.drpc.DiscordUser;
import net.arikia.dev.drpc.callbacks.ReadyCallback;

public class DiscordRP {

    /**
     * Epoch milliseconds captured in start, which update sends as the presence start timestamp;
     * before start runs it is still the long default of 0.
     */
    private long created;
    /**
     * Starts true. The static block has already set intTable[0] to " ".length(), which is 1, and 1
     * != 0.
     */
    private volatile boolean running = intTable[0] != 0;

    private static String[] stringTable;
    /**
     * Small constants used as array sizes, slot indices, a boolean, the cipher mode and the DES
     * key length; read only after initIntTable fills it.
     */
    private static int[] intTable;

    static {
        initIntTable();
        initStringTable();
    }

    private static void initIntTable() {
        intTable = new int[6];
        intTable[0] = " ".length();
        // Evaluates to 0: the left side is 0x1F ^ 0x1A ^ 3 = 6, the right side is 0x0B ^ 0x0D ^ -1
        // = ~6, and 6 & ~6 = 0.
        intTable[1] = (0x1F ^ 0x1A ^ "   ".length()) & (0x6D ^ 0x66 ^ (3 ^ 0xE) ^ -" ".length());
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = 0xC5 ^ 0xC1;
        // Addition binds tighter than XOR, so this is 168 ^ 160 = 8, the byte length of a DES key.
        intTable[5] = 85 + 146 - 122 + 59 ^ 109 + 131 - 213 + 133;
    }

    private static void initStringTable() {
        // Four slots, since 0xC5 ^ 0xC1 = 4. Slots 0 and 1 come from the XOR decoder and slots 2
        // and 3 from DES decryption.
        stringTable = new String[intTable[4]];
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[0]] = decodeXor("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptDes("", "");
    }

    public void shutdown() {
        // intTable[1] is 0, so this stores false. Because the field is volatile, the callback
        // thread sees the write and leaves its loop.
        this.running = intTable[1] != 0;
        DiscordRPC.discordShutdown();
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decoded, StandardCharsets.UTF_8);
        StringBuilder s = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[1];
        char[] chars = encoded.toCharArray();
        // The key index advances once per character and wraps by modulo, so the key repeats over
        // longer input. An empty key throws ArithmeticException as soon as there is any input
        // character.
        for (int length = chars.length, index = intTable[1]; lessThan(index, length); index++) {
            int k = chars[index];
            s.append((char) (k ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(s);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The key is the digest of the UTF-8 key text, cut to its first intTable[5] = 8 bytes.
            // Any exception here or during decryption is printed, and the method returns null
            // instead of throwing.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intTable[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[2], keySpec);
            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception v) {
            v.printStackTrace();
        }
        return null;
    }

    public void update(String firstLine, String secondLine) {
        DiscordRichPresence.Builder b = new DiscordRichPresence.Builder(secondLine);
        // Slots 2 and 3 become the large image key and its text. The first argument becomes the
        // details line, and created supplies the elapsed-time start.
        b.setBigImage(stringTable[intTable[2]], stringTable[intTable[3]]);b.setDetails(firstLine);b.setStartTimestamps(created);
        DiscordRPC.discordUpdatePresence(b.build());
    }

    public void start() {
        created = System.currentTimeMillis();

        // The anonymous callback carries its own tables and helpers, so stringTable and intTable
        // inside it shadow the outer ones. Its tables are filled when that class is first
        // initialized.
        DiscordEventHandlers handlers = new DiscordEventHandlers.Builder().setReadyEventHandler(new ReadyCallback() {
            private static String[] stringTable;
            private static int[] intTable;

            static {
                initIntTable();
                initStringTable();
            }

            private static void initIntTable() {
                intTable = new int[7];
                // 0x6A ^ 0x6C is 6 and ~(0xA ^ 0xC) is ~6, so this is 0, the first slot index.
                intTable[0] = (0x6A ^ 0x6C) & ~(0xA ^ 0xC);
                intTable[1] = " ".length();
                intTable[2] = "  ".length();
                intTable[3] = "   ".length();
                intTable[4] = 0x8F ^ 0x8B;
                // Evaluates as 180 ^ 177 = 5, the size of this string table, giving slots 0 to 4.
                intTable[5] = 151 + 93 - 136 + 72 ^ 173 + 20 - 55 + 39;
                // 0x43 ^ 0x4B = 8, the number of digest bytes kept for the DES key.
                intTable[6] = 0x43 ^ 0x4B;
            }

            private static void initStringTable() {
                stringTable = new String[intTable[5]];
                stringTable[intTable[0]] = decryptDes("", "");
                stringTable[intTable[1]] = decodeXor("", "");
                stringTable[intTable[2]] = decryptCipher("", "");
                stringTable[intTable[3]] = decodeXor("", "");
                stringTable[intTable[4]] = decryptDes("", "");
            }

            private static boolean lessThan(int left, int right) {
                return left < right;
            }

            private static String decryptDes(String encoded, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[6]), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(intTable[2], keySpec);
                    byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
                    return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
                } catch (Exception v) {
                    v.printStackTrace();
                }
                return null;
            }

            // Base64-decodes the input and XORs it with the repeating key
            private static String decodeXor(String encoded, String key) {
                byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
                encoded = new String(decoded, StandardCharsets.UTF_8);
                StringBuilder s = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int keyIndex = intTable[0];
                char[] chars = encoded.toCharArray();
                for (int length = chars.length, index = intTable[0]; lessThan(index, length); index++) {
                    char c = chars[index];
                    s.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
                    keyIndex++;
                }
                return String.valueOf(s);
            }

            private static String decryptCipher(String encoded, String key) {
                try {
                    // Unlike decryptDes, the whole digest becomes the key without truncation, and
                    // the algorithm names come from the string arguments.
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");cipher.init(intTable[2], keySpec);
                    byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
                    return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
                } catch (Exception v) {
                    v.printStackTrace();
                }
                return null;
            }

            @Override
            public void apply(DiscordUser discordUser) {
                // Joins slot 0, the username, slot 1, the discriminator and slot 2 in that order,
                // then pushes the first presence using slots 3 and 4.
                System.out.println(String.valueOf(new StringBuilder(stringTable[intTable[0]]).append(discordUser.username).append(stringTable[intTable[1]]).append(discordUser.discriminator).append(stringTable[intTable[2]])));
                DiscordRP.this.update(stringTable[intTable[3]], stringTable[intTable[4]]);
            }
        }).build();
        // These are the outer tables again. Slot intTable[1] = 0 is the application id, and
        // intTable[0] = 1 makes the auto-register flag true.
        DiscordRPC.discordInitialize(stringTable[intTable[1]], handlers, intTable[0] != 0);

        // The thread is named by outer slot 1. It calls discordRunCallbacks repeatedly with no
        // pause, which is how ready events get dispatched, until shutdown writes false to running.
        new Thread(stringTable[intTable[0]]) {
            @Override
            public void run() {
                while (!isZero(DiscordRP.this.running ? 1 : 0)) {
                    DiscordRPC.discordRunCallbacks();
                    "".length();
                    if (null != null) return;
                }
            }

            private static boolean isZero(int operand) {
                return operand == 0;
            }
        }.start();
    }
}
