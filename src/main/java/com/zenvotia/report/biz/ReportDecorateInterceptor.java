/*
 * Decoration step that, once init has succeeded, turns matching report_test_code entries into A/B
 * test items. For each custom parameter set holding report_test_code, it searches the decorate
 * parameters, keyed by experiment id, for one whose keys include that code. It adds an AbTestItem
 * for that experiment to the shared test list unless an item with the same id is already there. It
 * then hands the parameters to the next link of the chain.
 */
package com.zenvotia.report.biz;

import android.text.TextUtils;

import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.MultipurposeParams;
import com.zenvotia.report.bean.no.AbTestItem;
import com.zenvotia.report.common.DecorateChain;
import com.zenvotia.report.common.DecorateInterceptor;

import java.util.List;
import java.util.Map;

public class ReportDecorateInterceptor implements DecorateInterceptor{
    private int initState;
    /**
     * Items are added to the list passed in, so the caller sees the additions.
     */
    private List<AbTestItem> testList;
    private Map<List<String>, CustomParams> specialParams;

    public ReportDecorateInterceptor(int initState, List<AbTestItem> testList,
                                     Map<List<String>, CustomParams> specialParams) {
        this.initState = initState;
        this.testList = testList;
        this.specialParams = specialParams;
    }

    @Override
    public void doDecorate(Map<Integer, MultipurposeParams> decorateParams, DecorateChain decorateChain) {
        if (initState == ReportCommonPresenter.EAGLE_INIT_STATE_SUCCEED && !CollectionUtil.isMapEmpty(specialParams)) {
            for (Map.Entry<List<String>, CustomParams> entry : specialParams.entrySet()) {
                if (entry == null) {
                    return;
                }
                CustomParams param = entry.getValue();
                if (CollectionUtil.isMapEmpty(param) || CollectionUtil.isMapEmpty(decorateParams)) {
                    continue;
                }
                if (!param.containsKey("report_test_code")) {
                    continue;
                }
                for (Map.Entry<Integer, MultipurposeParams> item : decorateParams.entrySet()) {
                    boolean done = false;
                    MultipurposeParams single = item.getValue();
                    if (CollectionUtil.isMapEmpty(single)) {
                        continue;
                    }
                    // Example: a code of home_v2 and an entry 7 with keys home_v2 and version 3
                    // give expId 7 and version "3". Only the first matching experiment per
                    // parameter set is used.
                    for (String matchValue : single.keySet()) {
                        String currentValue = param.get("report_test_code");
                        if (TextUtils.equals(currentValue, matchValue)) {
                            boolean exist = false;
                            for (AbTestItem abTestItem : testList) {
                                if (abTestItem.expId == item.getKey()) {
                                    exist = true;
                                    break;
                                }
                            }
                            // A match for an experiment id already in the list adds no further
                            // item.
                            if (!exist) {
                                AbTestItem abTestItem = new AbTestItem();
                                Object version = single.get(ReportCommonPresenter.KEY_TEST_CODE_VERSION);
                                if (version != null) {
                                    abTestItem.version = String.valueOf(version);
                                }
                                abTestItem.expId = item.getKey();
                                testList.add(abTestItem);
                            }
                            done = true;
                            break;
                        }
                    }
                    if (done) {
                        break;
                    }
                }
            }
        }
        // The chain continues whether or not anything was added.
        if (decorateChain != null) {
            decorateChain.next(decorateParams, this);
        }
    }
}
