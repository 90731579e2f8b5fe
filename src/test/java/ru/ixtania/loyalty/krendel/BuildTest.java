/*
 * Unit tests check generated build constants: the version code must be derived from the dotted
 * version name, and each resource type's ids must share one 0x7f-package prefix distinct from the
 * other types.
 */
package ru.ixtania.loyalty.krendel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class BuildTest {
    @Test
    public void versionCodeFollowsNameAndDebugFollowsBuildType() {
        String[] v = BuildConfig.VERSION_NAME.split("\\.");
        // For a name such as 1.2.3 this gives 1*10000 + 2*100 + 3 = 10203.
        int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
        assertEquals(code, BuildConfig.VERSION_CODE);
        assertEquals(BuildConfig.BUILD_TYPE.equals("debug"), BuildConfig.DEBUG);
    }

    @Test
    public void eachResourceTypeHasItsOwnPrefix() throws Exception {
        Set<Integer> prefixes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] ids = type.getDeclaredFields();
            // The top 16 bits of an id hold the package byte and the type byte.
            int prefix = ids[0].getInt(null) >>> 16;
            for (Field f : ids) {
                assertEquals(type.getSimpleName() + "." + f.getName(), prefix, f.getInt(null) >>> 16);
            }
            assertEquals(0x7f, prefix >> 8);
            // Set.add returns false on a repeated prefix, failing the test with the type's name.
            assertTrue(type.getSimpleName(), prefixes.add(prefix));
        }
    }
}
