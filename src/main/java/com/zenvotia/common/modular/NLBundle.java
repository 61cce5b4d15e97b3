package com.zenvotia.common.modular;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class NLBundle {

    /**
     * A single Bundle is shared by every put and returned as-is by build, so later puts still
     * change an already-built bundle.
     */
    private Bundle bundle = new Bundle();

    public Bundle build() {
        return bundle;
    }

    public NLBundle put(String key, int intValue) {
        bundle.putInt(key, intValue);
        return this;
    }

    public NLBundle put(String key, long longValue) {
        bundle.putLong(key, longValue);
        return this;
    }

    public NLBundle put(String key, String stringValue) {
        // A null or empty string is skipped rather than stored, so readers see the key as missing.
        if (TextUtils.isEmpty(stringValue)) return this;
        bundle.putString(key, stringValue);
        return this;
    }

    public NLBundle put(String key, String[] stringsValue) {
        // Null values are skipped, so a key is only present when there is a real value for it.
        if (stringsValue == null) return this;
        bundle.putStringArray(key, stringsValue);
        return this;
    }

    public NLBundle put(String key, Parcelable parcelable) {
        if (parcelable == null) return this;
        bundle.putParcelable(key, parcelable);
        return this;
    }

    public NLBundle put(String key, Serializable serializable) {
        if (serializable == null) return this;
        bundle.putSerializable(key, serializable);
        return this;
    }
}
