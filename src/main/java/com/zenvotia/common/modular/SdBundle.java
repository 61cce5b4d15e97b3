/*
 * Fluent builder that fills an Android Bundle one key at a time. Each put returns this builder for
 * chaining. Null objects and arrays, and null or empty strings, are skipped, so their keys are
 * left absent rather than stored. build returns the same Bundle the builder writes to, so any put
 * made after build still changes it.
 */
package com.zenvotia.common.modular;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class SdBundle {

    private Bundle bundle;

    public SdBundle() {
        bundle = new Bundle();
    }

    public Bundle build() {
        return bundle;
    }

    public SdBundle put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public SdBundle put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public SdBundle put(String key, Parcelable parcelable) {
        if (parcelable == null) {
            return this;
        }

        bundle.putParcelable(key, parcelable);
        return this;
    }

    public SdBundle put(String key, Serializable serializable) {
        if (serializable == null) {
            return this;
        }

        bundle.putSerializable(key, serializable);
        return this;
    }

    public SdBundle put(String key, String value) {
        // An empty string is skipped as well as null, so a reader finds no entry for this key at
        // all.
        if (TextUtils.isEmpty(value)) {
            return this;
        }

        bundle.putString(key, value);
        return this;
    }

    public SdBundle put(String key, String[] value) {
        if (value == null) {
            return this;
        }

        bundle.putStringArray(key, value);
        return this;
    }
}
