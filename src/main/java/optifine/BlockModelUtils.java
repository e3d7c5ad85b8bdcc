/*
 * Builds baked full-cube block models with one textured quad per face, all sharing one sprite and
 * tint index. The static initializer first fills a small table of integer constants and then
 * decrypts one string into a table; the quad builder reads both, so that order matters.
 * makeModelCube takes a sprite or looks it up by name, then loops over every EnumFacing and calls
 * makeBakedQuad to bake one full-size face each. It wraps those face lists in a SimpleBakedModel
 * that has no general quads.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.client.resources.model.ModelRotation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class BlockModelUtils {
    private static int[] intConstants;
    private static String[] encryptedStrings;

    static {
        // intConstants must be filled before encryptedStrings is sized (intConstants[1], which is
        // 1) and before decrypt reads its key length and cipher mode from the table.
        intConstants = new int[6];
        BlockModelUtils.initIntConstants();
        encryptedStrings = new String[BlockModelUtils.intConstants[1]];
        BlockModelUtils.initEncryptedStrings();
    }

    public BlockModelUtils() {
        super();
    }

    // DES-decrypts a Base64 string with a key derived from the MD5 of the given password
    private static String decrypt(String encoded, String password) {
        try {
            // MD5 yields 16 bytes, and Arrays.copyOf trims them to intConstants[5], which is 8,
            // the key size DES requires.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), BlockModelUtils.intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(BlockModelUtils.intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception e) {
            // Any failure, such as bad Base64 or bad padding, is printed and yields null, and that
            // null is what gets stored in encryptedStrings.
            e.printStackTrace();
            return null;
        }
    }

    private static BakedQuad makeBakedQuad(EnumFacing facing, TextureAtlasSprite sprite, int tintIndex) {
        Vector3f from = new Vector3f(0f, 0f, 0f);
        Vector3f to = new Vector3f(16f, 16f, 16f);
        // A four-entry UV array: entries 0 and 1 get 0, and entries 2 and 3 (reached through
        // intConstants[3] and [4]) get 16, so the face covers the whole sprite.
        float[] uvs = new float[BlockModelUtils.intConstants[2]];
        uvs[BlockModelUtils.intConstants[0]] = 0f;
        uvs[BlockModelUtils.intConstants[1]] = 0f;
        uvs[BlockModelUtils.intConstants[3]] = 16f;
        uvs[BlockModelUtils.intConstants[4]] = 16f;
        // The rotation argument is intConstants[0], which is 0.
        BlockFaceUV faceUv = new BlockFaceUV(uvs, BlockModelUtils.intConstants[0]);
        // The texture reference is the decrypted string with the face name appended, so each face
        // gets a distinct key, and tintIndex passes through unchanged.
        BlockPartFace face = new BlockPartFace(facing, tintIndex, BlockModelUtils.encryptedStrings[BlockModelUtils.intConstants[0]] + facing.getName(), faceUv);
        ModelRotation rotation = ModelRotation.X0_Y0;
        int uvLockedFlag = BlockModelUtils.intConstants[0];
        boolean shade = true;
        // uvLocked ends up false because intConstants[0] is 0, and shade stays true because
        // intConstants[1] is 1.
        boolean uvLocked = uvLockedFlag != 0;
        if(BlockModelUtils.intConstants[1] == 0) {
            shade = false;
        }
        FaceBakery faceBakery = new FaceBakery();
        // A new FaceBakery is made per call, and the quad spans the full cube from (0,0,0) to
        // (16,16,16) under the identity model rotation.
        return faceBakery.makeBakedQuad(from, to, face, sprite, facing, rotation, null, uvLocked, shade);
    }

    private static void initIntConstants() {
        // The resulting values are [0]=0 (0x21 & ~0x21), [1]=1, [2]=4, [3]=2, [4]=3 and [5]=8
        // (0x80^0xAB^0x11^0x32).
        BlockModelUtils.intConstants[0] = (0x63 ^ 0x42) & ~(0x60 ^ 0x41);
        BlockModelUtils.intConstants[1] = " ".length();
        BlockModelUtils.intConstants[2] = 0x77 ^ 0x73;
        BlockModelUtils.intConstants[3] = "  ".length();
        BlockModelUtils.intConstants[4] = "   ".length();
        BlockModelUtils.intConstants[5] = 0x80 ^ 0xAB ^ 0x11 ^ 0x32;
    }

    private static void initEncryptedStrings() {
        BlockModelUtils.encryptedStrings[BlockModelUtils.intConstants[0]] = BlockModelUtils.decrypt("M4Dka9uNCWg=", "IqEeu");
    }

    public static IBakedModel makeModelCube(String spriteName, int tintIndex) {
        // Resolves the sprite by name from the block texture atlas on every call.
        TextureAtlasSprite sprite = Config.getMinecraft().getTextureMapBlocks().getAtlasSprite(spriteName);
        return BlockModelUtils.makeModelCube(sprite, tintIndex);
    }

    public static IBakedModel makeModelCube(TextureAtlasSprite sprite, int tintIndex) {
        List generalQuads = new ArrayList();
        EnumFacing[] facings = EnumFacing.values();
        // faceQuads gets one list per facing, added in EnumFacing.values() order, so position i
        // holds the quads for facing i.
        List faceQuads = new ArrayList(facings.length);
        int index = BlockModelUtils.intConstants[0];
        "".length();
        if(((Object)null) != null) {
            return null;
        }

        // Counts from 0 up to the facing count, giving six iterations, one per EnumFacing value.
        while(!BlockModelUtils.isGreaterOrEqual(index, facings.length)) {
            EnumFacing facing = facings[index];
            List quads = new ArrayList();
            quads.add(BlockModelUtils.makeBakedQuad(facing, sprite, tintIndex));
            "".length();
            faceQuads.add(quads);
            "".length();
            ++index;
        }

        // generalQuads stays empty, both boolean flags are true since intConstants[1] is 1, and
        // the sprite is also passed as the model's own texture.
        return new SimpleBakedModel(generalQuads, faceQuads, BlockModelUtils.intConstants[1] != 0, BlockModelUtils.intConstants[1] != 0, sprite, ItemCameraTransforms.DEFAULT);
    }

    private static boolean isGreaterOrEqual(int value, int limit) {
        return value >= limit;
    }
}
