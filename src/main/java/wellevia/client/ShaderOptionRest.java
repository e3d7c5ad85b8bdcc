/*
 * Shader option built from one name, with a one-slot value array sized from a static table.
 */
package wellevia.client;

public class ShaderOptionRest extends ShaderOption {
    private static int[] sizeConstants;

	public ShaderOptionRest(String name) {
		super(name, name, null, new String[sizeConstants[0]], null, null);
	}

	static {
		initializeSizeConstants();
	}

	private static void initializeSizeConstants() {
		sizeConstants = new int[1];
		sizeConstants[0] = " ".length();
	}
}
