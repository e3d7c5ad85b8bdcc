/*
 * Finds the shader profile whose values agree with a set of shader options. detectProfile tries
 * the profiles in order and calls matchProfile, which finds each option the profile names through
 * getShaderOption and compares the two values. The flags array, filled by the static initializer,
 * gives the loop start and the boolean results, so the public methods depend on it having run.
 */
package wellevia.client;

import optifine.Config;

public class ShaderUtils
{
	private static int[] flags;
	
    public ShaderUtils()
    {
    }

    /**
     * Returns true when each name the profile lists that also exists in options has an equal
     * value. Names with no matching option are skipped, so a profile that lists none matches.
     * useDefault compares the option's default value instead of its current one.
     */
    public static boolean matchProfile(ShaderProfile profile, ShaderOption[] options, boolean useDefault)
    {
        // A null profile or a null options array gives false rather than an exception.
        if (isNull(profile))
        {
            return flags[0] != 0;
        }
        else if (isNull(options))
        {
            return flags[0] != 0;
        }
        else
        {
            String[] optionNames = profile.getOptions();
            
            for (int i = flags[0]; !isAtLeast(i, optionNames.length); ++i)
            {
                String s = optionNames[i];
                ShaderOption option = getShaderOption(s, options);

                if (isNotNull(option))
                {
                    String value;

                    if (isTrue(useDefault ? 1 : 0))
                    {
                        value = option.getValueDefault();
                    }
                    else
                    {
                        value = option.getValue();
                    }

                    String optionValue = value;
                    String profileValue = profile.getValue(s);

                    // The first unequal value ends the search with false, whatever later names
                    // hold.
                    if (isZero(Config.equals(optionValue, profileValue) ? 1 : 0))
                    {
                        return flags[0] != 0;
                    }
                }
            }

            return flags[1] != 0;
        }
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean isAtLeast(int value, int limit)
    {
        return value >= limit;
    }

    /**
     * Earlier profiles win when several match. The result is null for a null array or when none
     * match, and a null entry is passed over because matchProfile rejects it.
     */
    public static ShaderProfile detectProfile(ShaderProfile[] profiles, ShaderOption[] options, boolean useDefault)
    {
        if (isNull(profiles))
        {
            return null;
        }
        else
        {
            for (int i = flags[0]; !isAtLeast(i, profiles.length); ++i)
            {
                ShaderProfile profile = profiles[i];

                if (isTrue(matchProfile(profile, options, useDefault) ? 1 : 0))
                {
                    return profile;
                }
            }

            return null;
        }
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    /**
     * Linear search by exact name through String.equals. The first option with that name wins, and
     * the result is null when nothing matches.
     */
    public static ShaderOption getShaderOption(String name, ShaderOption[] options)
    {
        if (isNull(options))
        {
            return null;
        }
        else
        {
            for (int i = flags[0]; !isAtLeast(i, options.length); ++i)
            {
                ShaderOption option = options[i];

                if (isTrue(option.getName().equals(name) ? 1 : 0))
                {
                    return option;
                }
            }

            return null;
        }
    }

	// flags[0] evaluates to 0, flags[1] to 1
	private static void initConstants() {
		flags = new int[2];
		ShaderUtils.flags[0] = (0xE7 ^ 0xB8 ^ (0x40 ^ 0x10)) & (0x6C ^ 0x4F ^ 
				(0x43 ^ 0x6F) ^ -" ".length());
		ShaderUtils.flags[1] = " ".length();
	}
	
	static {
		initConstants();
	}
}
