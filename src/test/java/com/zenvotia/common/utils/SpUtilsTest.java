package com.zenvotia.common.utils;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * SpUtils keeps values per file, stores lists and objects as JSON, skips empty strings, and
 * removes or clears within the current file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpUtilsTest {

    /**
     * Read back through getObjectData, so its fields have to survive the JSON round trip.
     */
    static class Profile {
        String nickname;
        int level;
    }

    @Test
    public void valuesStayInTheirFile() {
        SpUtils sp = SpUtils.getInstance();
        // Clearing first makes the asserted values come only from this test.
        sp.initSp("sp_test_a").clear().putData("n", 7).putData("l", 8L).putData("f", 1.5f)
                .putData("b", true).putData("s", "x");
        // The shared instance now points at another file. Getting the defaults back shows that
        // nothing from file a is visible there.
        sp.initSp("sp_test_b").clear();
        assertEquals(0, sp.getIntData("n", 0));
        assertEquals("d", sp.getStringData("s", "d"));

        // initSp changes which file the same instance reads, so file a has to be selected again
        // before its values can be read.
        sp.initSp("sp_test_a");
        assertEquals(7, sp.getIntData("n", 0));
        assertEquals(8L, sp.getLongData("l", 0L));
        assertEquals(1.5f, sp.getFloatData("f", 0f), 0f);
        assertTrue(sp.getBooleanData("b", false));
        assertEquals("x", sp.getStringData("s", null));
    }

    @Test
    public void listsObjectsEmptyStringsRemoveAndClear() {
        SpUtils sp = SpUtils.getInstance().initSp("sp_test_c").clear();
        sp.putData("list", Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), sp.getListData("list", String.class));

        Profile profile = new Profile();
        profile.nickname = "Ann";
        profile.level = 3;
        // The cast makes the call pick the putData overload that takes an Object.
        sp.putData("profile", (Object) profile);
        Profile read = sp.getObjectData("profile", Profile.class);
        assertEquals("Ann", read.nickname);
        assertEquals(3, read.level);

        // An empty string is not stored, so the earlier "old" stays.
        sp.putData("s", "old").putData("s", "");
        assertEquals("old", sp.getStringData("s", null));
        sp.remove("s");
        assertNull(sp.getStringData("s", null));

        sp.clear();
        // After clear, a missing list reads as an empty list, not null.
        assertTrue(sp.getListData("list", String.class).isEmpty());
        // This key held the profile's JSON. The default false comes back only if clear removed it.
        assertFalse(sp.getBooleanData("profile", false));
    }
}
