/*
 * Holds three int ids, base, norm and spec, in public mutable fields set by the constructor.
 */
package wellevia.client;

public class MultiTexID
{
    public int base;
    public int norm;
    public int spec;
    
    public MultiTexID(final int baseTex, final int normTex, final int specTex) {
        this.base = baseTex;
        this.norm = normTex;
        this.spec = specTex;
    }
}
