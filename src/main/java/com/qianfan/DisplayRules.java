/*
 * Builds Emojicon values from the expression classifications that ExpressionDataManager holds,
 * each from an expression's name and local image path. All three lookups read the current
 * classifications on each call and use a classification's list index as its type. Reordering the
 * classifications therefore changes which type each emoji reports.
 */
package com.qianfan;

import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.wedgit.expression.ExpressionDataManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's emoji rules, read from the expression packs that ExpressionDataManager holds: classification i is
 * type i.
 */
public final class DisplayRules {
    private DisplayRules() {
    }

    /**
     * A type out of range, negatives included, gives an empty list rather than an exception.
     */
    public static List<Emojicon> getAllByType(int type) {
        List<Emojicon> result = new ArrayList<>();
        List<ExpressionClassification> classifications = ExpressionDataManager.getInstance().getClassifications();
        if (type >= 0 && type < classifications.size()) {
            for (EveryExpression expression : classifications.get(type).allExpression) {
                result.add(new Emojicon(expression.getName(), expression.getLocalSmilePath()));
            }
        }
        return result;
    }

    public static Emojicon getEmojiFromName(String name) {
        // Scans the classifications in order and returns the first expression whose name matches,
        // or null when none does.
        for (ExpressionClassification classification : ExpressionDataManager.getInstance().getClassifications()) {
            for (EveryExpression expression : classification.allExpression) {
                if (expression.getName().equals(name)) {
                    return new Emojicon(expression.getName(), expression.getLocalSmilePath());
                }
            }
        }
        return null;
    }

    public static Map<String, Integer> getMapAll() {
        // LinkedHashMap keeps names in first-seen order. A name found in types 0 and 2 keeps its
        // first place but maps to 2, because the later put overwrites the value.
        Map<String, Integer> map = new LinkedHashMap<>();
        List<ExpressionClassification> classifications = ExpressionDataManager.getInstance().getClassifications();
        for (int type = 0; type < classifications.size(); type++) {
            for (EveryExpression expression : classifications.get(type).allExpression) {
                map.put(expression.getName(), type);
            }
        }
        return map;
    }
}
