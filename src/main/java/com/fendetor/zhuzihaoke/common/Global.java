/*
 * Static holder for a Context; it stays null until init is called.
 */
package com.fendetor.zhuzihaoke.common;

import android.content.Context;

public class Global {

    public static Context mContext;

    public static final void init(Context context){
        mContext = context;
    }
}
