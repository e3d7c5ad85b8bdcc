package wellevia.client;

import optifine.Config;

/**
 * A shader setting with a fixed list of values: the value is kept as an index into the names
 * (as written in the settings file), with a text for the user for each.
 */
public class Property {
    private String propertyName;
    private String[] propertyValues;
    private String userName;
    private String[] userValues;
    private int value;

    /**
     * defaultValue is an index used in both propertyValues and userValues, so the two arrays run
     * in parallel.
     */
    public Property(String propertyName, String[] propertyValues, String userName, String[] userValues, int defaultValue) {
        this.propertyName = propertyName;
        this.propertyValues = propertyValues;
        this.userName = userName;
        this.userValues = userValues;
        this.value = defaultValue;
    }

    /** Sets the value of that name; an unknown name leaves the value as it was. */
    public boolean setPropertyValue(String propVal) {
        for (int i = 0; i < this.propertyValues.length; ++i) {
            // Config.equals treats two nulls as equal. When names repeat, the first match wins.
            if (Config.equals(this.propertyValues[i], propVal)) {
                this.value = i;
                return true;
            }
        }
        return false;
    }

    public int getValue() {
        return this.value;
    }

    public String getUserValue() {
        // userValues needs an entry for every index of propertyValues, or a high value throws
        // ArrayIndexOutOfBoundsException.
        return this.userValues[this.value];
    }
}
