package com.zenvotia.common.view;

import android.widget.TextView;

import com.zenvotia.common.R;
import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The title bar shows the title and left texts of its XML attributes at 14sp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "xxhdpi")
public class TitleBarTest {

    @Test
    public void titleAndLeftTextAre14sp() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "课程")
                .addAttribute(R.attr.left_text, "返回")
                .build());
        // As inflation from XML does once the bar's children exist.
        bar.onFinishInflate();

        // At xxhdpi with the default font scale, scaledDensity is 3, so 14sp is 42 px.
        float sp14 = 14 * bar.getResources().getDisplayMetrics().scaledDensity;
        // The 0.5 px tolerance covers float rounding of the text size.
        assertEquals(sp14, ((TextView) bar.findViewById(R.id.tv_title)).getTextSize(), 0.5f);
        assertEquals(sp14, ((TextView) bar.findViewById(R.id.left_tv)).getTextSize(), 0.5f);
    }
}
