/*
 * Walks block positions through a box from one corner toward the other, with x outermost, then y,
 * then z innermost. After each full y-z slice, nextPos shifts the y and z bounds by the two deltas
 * before x moves on, so the walk can lean across x. The end on every axis is excluded. The
 * constructor and next() work out hasNext ahead of time. next() hands back one shared mutable
 * position and overwrites it on each call. A static initializer fills the int and text tables
 * before any instance is built, because field initializers and methods index into them.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.BlockPos;

import optifine.BlockPosM;

public class IteratorAxis implements Iterator<BlockPos>
{
    /**
     * Shared int table filled once by the static initializer; every lookup in the class, including
     * the pos field initializer, relies on class initialization having filled it before any
     * instance exists.
     */
    private static int[] intConstants;
    /**
     * Text table filled by the decode helpers; a slot holds null when its decode throws.
     */
    private static String[] stringConstants;
    /**
     * One mutable position returned by every next() call; a caller that keeps a result must copy
     * it before calling next() again.
     */
    private BlockPosM pos = new BlockPosM(IteratorAxis.intConstants[0], IteratorAxis.intConstants[0], IteratorAxis.intConstants[0]);
    private double yNext;
    private double zNext;
    private int xNext;
    /**
     * Current y-z slice bounds; nextPos moves all four by the deltas after each finished slice, so
     * they drift away from the integer corners.
     */
    private double yStart;
    private double zStart;
    private double yEnd;
    private double zEnd;
    private int xStart;
    private int xEnd;
    /**
     * Set in the constructor and after each step, so hasNext() is a plain read with no side
     * effects.
     */
    private boolean hasNext;
    private double yDelta;
    private double zDelta;
    /**
     * Three-way comparison read only for its sign; the constructor uses it to ask whether first is
     * strictly below second.
     */
    private static int compareDoubles(final double first, final double second) {
        return (first < second) ? (-IteratorAxis.intConstants[1]) : ((first == second) ? IteratorAxis.intConstants[0] : IteratorAxis.intConstants[1]);
    }
    
    /**
     * Same sign rule as compareDoubles, checked from the other side; nextPos takes a non-negative
     * result as reaching or passing the end.
     */
    private static int compareDoublesDescending(final double first, final double second) {
        return (first > second) ? IteratorAxis.intConstants[1] : ((first == second) ? IteratorAxis.intConstants[0] : (-IteratorAxis.intConstants[1]));
    }
    
    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    private static int compareDoublesAscending(final double first, final double second) {
        return (first < second) ? (-IteratorAxis.intConstants[1]) : ((first == second) ? IteratorAxis.intConstants[0] : IteratorAxis.intConstants[1]);
    }
    
    private static boolean isLess(final int first, final int second) {
        return first < second;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    /**
     * The end y and z are lowered by 0.5 so the strict double test excludes the far row. For
     * example, to.y 3 gives yEnd 2.5, so integer y stops at 2.
     */
    public IteratorAxis(final BlockPos from, final BlockPos to, final double yDelta, final double zDelta) {
        this.hasNext = (IteratorAxis.intConstants[0] != 0);
        this.yDelta = yDelta;
        this.zDelta = zDelta;
        this.xStart = from.getX();
        this.xEnd = to.getX();
        this.yStart = from.getY();
        this.yEnd = to.getY() - 0.5;
        this.zStart = from.getZ();
        this.zEnd = to.getZ() - 0.5;
        this.xNext = this.xStart;
        this.yNext = this.yStart;
        this.zNext = this.zStart;
        // If the box is empty or inverted on any axis, hasNext is false from the start and next()
        // throws at once.
        final int i = (isLess(this.xNext, this.xEnd) && isNegative(compareDoubles(this.yNext, this.yEnd)) && isNegative(compareDoubles(this.zNext, this.zEnd))) ? IteratorAxis.intConstants[1] : IteratorAxis.intConstants[0];
        this.hasNext = ((i & 0x1) != 0x0);
    }
    
    // Steps z, then y; when a y-z slice is done, the slice is shifted by the deltas and x advances.
    private void nextPos() {
        // The test uses >= on doubles, so a z equal to zEnd already counts as past the end.
        ++this.zNext;
        if (isNonNegative(compareDoublesDescending(this.zNext, this.zEnd))) {
            this.zNext = this.zStart;
            ++this.yNext;
            if (isNonNegative(compareDoublesDescending(this.yNext, this.yEnd))) {
                this.yNext = this.yStart;
                // Both y bounds move together, which keeps the slice height. With yDelta -0.5,
                // yStart 0 and yEnd 2.5 become -0.5 and 2.0.
                this.yStart += this.yDelta;
                this.yEnd += this.yDelta;
                this.yNext = this.yStart;
                this.zStart += this.zDelta;
                this.zEnd += this.zDelta;
                this.zNext = this.zStart;
                // x is not tested against its end here; next() makes that check right after this
                // call returns.
                this.xNext += IteratorAxis.intConstants[1];
                if (isGreaterOrEqual(this.xNext, this.xEnd)) {}
            }
        }
    }
    
    /**
     * Demo run with two corners from the int table and deltas -0.5 and 0.5. It prints a header and
     * then each position, and each print finishes before the shared position is overwritten.
     */
    public static void main(final String[] args) throws Exception {
        final BlockPos blockpos = new BlockPos(IteratorAxis.intConstants[2], IteratorAxis.intConstants[3], IteratorAxis.intConstants[4]);
        final BlockPos blockpos2 = new BlockPos(IteratorAxis.intConstants[5], IteratorAxis.intConstants[6], IteratorAxis.intConstants[7]);
        final double d0 = -0.5;
        final double d2 = 0.5;
        final IteratorAxis iteratoraxis = new IteratorAxis(blockpos, blockpos2, d0, d2);
        System.out.println(String.valueOf(new StringBuilder(IteratorAxis.stringConstants[IteratorAxis.intConstants[1]]).append(blockpos).append(IteratorAxis.stringConstants[IteratorAxis.intConstants[5]]).append(blockpos2).append(IteratorAxis.stringConstants[IteratorAxis.intConstants[8]]).append(d0).append(IteratorAxis.stringConstants[IteratorAxis.intConstants[9]]).append(d2)));
        while (!isZero(iteratoraxis.hasNext() ? IteratorAxis.intConstants[1] : IteratorAxis.intConstants[0])) {
            final BlockPos blockpos3 = iteratoraxis.next();
            System.out.println(String.valueOf(new StringBuilder().append(blockpos3)));
        }
    }
    
    private static boolean isGreaterOrEqual(final int first, final int second) {
        return first >= second;
    }
    
    @Override
    public BlockPos next() {
        // Calling past the end throws NoSuchElementException, as the Iterator contract requires.
        if (isZero(this.hasNext ? IteratorAxis.intConstants[1] : IteratorAxis.intConstants[0])) {
            throw new NoSuchElementException();
        }
        // The position is filled before advancing, so the caller gets the position that the last
        // hasNext value promised.
        this.pos.setXyz(this.xNext, this.yNext, this.zNext);
        this.nextPos();
        // The same three strict tests as the constructor, now run against bounds that may already
        // be shifted by a slice change.
        final int i = (isLess(this.xNext, this.xEnd) && isNegative(compareDoublesAscending(this.yNext, this.yEnd)) && isNegative(compareDoublesAscending(this.zNext, this.zEnd))) ? IteratorAxis.intConstants[1] : IteratorAxis.intConstants[0];
        this.hasNext = ((i & 0x1) != 0x0);
        return this.pos;
    }
    
    @Override
    public void remove() {
        // Removal is not supported; it always throws, with a message from the text table.
        throw new RuntimeException(IteratorAxis.stringConstants[IteratorAxis.intConstants[0]]);
    }
    
    static {
        // Ints come first because the string initializer indexes its array, cipher mode and key
        // length through intConstants.
        initIntConstants();
        initStringConstants();
    }
    
    private static void initIntConstants() {
        (IteratorAxis.intConstants = new int[12])[0] = (0x25 ^ 0x1a ^ (0x54 ^ 0x7b)) & (0 + 22 - -185 + 1 ^ 133 + 88 - 176 + 147 ^ -" ".length());
        IteratorAxis.intConstants[1] = " ".length();
        IteratorAxis.intConstants[2] = -"  ".length();
        IteratorAxis.intConstants[3] = 0x1c ^ 0x5b ^ (0x66 ^ 0x2b);
        IteratorAxis.intConstants[4] = 125 + 57 - 45 + 9 ^ 5 + 3 - -49 + 77;
        IteratorAxis.intConstants[5] = "  ".length();
        IteratorAxis.intConstants[6] = 0xdc ^ 0x98 ^ (0x48 ^ 0);
        IteratorAxis.intConstants[7] = 0x5e ^ 0x48;
        IteratorAxis.intConstants[8] = "   ".length();
        IteratorAxis.intConstants[9] = 0x6c ^ 0x68;
        IteratorAxis.intConstants[10] = 0x6e ^ 0x4e ^ (0xe7 ^ 0xc2);
        IteratorAxis.intConstants[11] = 0x6d ^ 0x65;
    }
    
    private static void initStringConstants() {
        (IteratorAxis.stringConstants = new String[IteratorAxis.intConstants[10]])[IteratorAxis.intConstants[0]] = decryptDesKeyed("", "");
        IteratorAxis.stringConstants[IteratorAxis.intConstants[1]] = decryptDesKeyed("", "");
        IteratorAxis.stringConstants[IteratorAxis.intConstants[5]] = decryptDes("", "");
        IteratorAxis.stringConstants[IteratorAxis.intConstants[8]] = xorDecode("", "");
        IteratorAxis.stringConstants[IteratorAxis.intConstants[9]] = decryptDesKeyed("", "");
    }
    
    private static String xorDecode(String encryptedString, final String passphrase) {
        // The input is Base64 text whose decoded bytes are read as UTF-8. Each char is then XORed
        // with the passphrase char at the same position modulo the passphrase length.
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedString = new StringBuilder();
        final char[] passArray = passphrase.toCharArray();
        int passPosition = IteratorAxis.intConstants[0];
        final char[] array = encryptedString.toCharArray();
        final int length = array.length;
        int i = IteratorAxis.intConstants[0];
        while (isLess(i, length)) {
            final char integer = array[i];
            decryptedString.append((char)(integer ^ passArray[passPosition % passArray.length]));
            "".length();
            ++passPosition;
            ++i;
            "".length();
            if (((0x49 ^ 0x65) & ~(0xab ^ 0x87)) == "   ".length()) {
                return null;
            }
        }
        return String.valueOf(decryptedString);
    }
    
    private static String decryptDesKeyed(final String encryptedState, final String encryptionKey) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(IteratorAxis.intConstants[5], keySpec);
            // Decodes the Base64 input, decrypts it in the mode taken from the int table, and
            // reads the result as UTF-8. Any failure prints its stack trace and returns null.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedState.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDes(final String encryptedState, final String encryptionKey) {
        try {
            // The digest is cut to the length in intConstants[11] because DES takes a fixed-size
            // key.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), IteratorAxis.intConstants[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(IteratorAxis.intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedState.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
