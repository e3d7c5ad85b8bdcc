package optifine;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/** Properties whose keys come back in the order they were put (read). */
public class PropertiesOrdered extends Properties {
   private final Set<Object> keysOrdered = new LinkedHashSet<Object>();

   @Override
   public synchronized Object put(Object key, Object value) {
      this.keysOrdered.add(key);
      return super.put(key, value);
   }

   @Override
   public Set<Object> keySet() {
      this.keysOrdered.retainAll(super.keySet());
      return Collections.unmodifiableSet(this.keysOrdered);
   }
}
