package com.pelmevex.app126437.wedgit.dialog.address;

import android.app.Dialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The province and city picker of the meet filter (MeetFilterAdapter), opened on the province and
 * city given; a picked address ("province city") goes to the setOnAddressPicked callback. No part of
 * this program holds the picker's content (the regions to pick from): it shows nothing of its own.
 */
public class AddressPickerDialog extends Dialog {

    private final String province;
    private final String city;
    private Function1<String, Unit> onAddressPicked;

    public AddressPickerDialog(Context context, String province, String city) {
        super(context);
        this.province = province;
        this.city = city;
    }

    public void setOnAddressPicked(Function1<String, Unit> onAddressPicked) {
        this.onAddressPicked = onAddressPicked;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
