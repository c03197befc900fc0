/*
 * Declares six callbacks: a value pick with its title, options, current selections, field id,
 * position and request code, an address pick, a time pick, publish, sticky and country code.
 */
package com.pelmevex.app126437.classify.entity;

import java.util.ArrayList;
import java.util.List;

public interface OnClassifyItemClickListener {
    void onSelect(String title, List<String> values, ArrayList<String> sels, String fieldId, int position,int requestCode);

    void onSelectAddress(int code);

    void onTimeSelect(int requestCode, String title);

    void onPublish();

    void onSticky(int value);

    void onCountryCode(int value);
}
