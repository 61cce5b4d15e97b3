package com.zenvotia.common.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Flags arrive as booleans, as the numbers 0 and 1, or as strings. The adapter maps all of them to
 * Boolean.
 */
@RunWith(RobolectricTestRunner.class)
public class BooleanTypeAdapterTest {
    static class Flags {
        Boolean haveWechat;
    }

    /**
     * The adapter is registered for the boxed Boolean only, which is the field's type.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanTypeAdapter()).create();

    private Boolean parse(String json) {
        return gson.fromJson("{\"haveWechat\":" + json + "}", Flags.class).haveWechat;
    }

    @Test
    public void readsBooleansNumbersAndStrings() {
        assertTrue(parse("true"));
        assertFalse(parse("false"));
        assertTrue(parse("1"));
        assertFalse(parse("0"));
        assertTrue(parse("\"1\""));
        assertFalse(parse("\"0\""));
        assertTrue(parse("\"true\""));
        assertFalse(parse("\"false\""));
        // An empty string reads as false, not null.
        assertFalse(parse("\"\""));
        // JSON null stays null instead of becoming false.
        assertNull(parse("null"));
        // The type is passed explicitly because Gson writes an anonymous class as null. With
        // Flags.class it writes the field.
        assertEquals("{\"haveWechat\":true}", gson.toJson(new Flags() {{ haveWechat = true; }}, Flags.class));
    }

    @Test(expected = JsonParseException.class)
    public void refusesOtherTypes() {
        // An array is neither a boolean, a number nor a string, so parsing fails.
        parse("[1]");
    }
}
