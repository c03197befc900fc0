/*
 * Connects the three row views of a BaiduMapViewHolder to its fields and releases them again. The
 * constructor looks each view up by id in the row view; unbind then clears both the held target
 * and the fields.
 */
package com.pelmevex.app126437.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;

public class BaiduMapAdapter$BaiduMapViewHolder_ViewBinding implements Unbinder {
  public BaiduMapAdapter.BaiduMapViewHolder target;

  @UiThread
  public BaiduMapAdapter$BaiduMapViewHolder_ViewBinding(BaiduMapAdapter.BaiduMapViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.location_name = Utils.findRequiredViewAsType(source, R.id.poi_info, "field 'location_name'", TextView.class);
    target.location_detail = Utils.findRequiredViewAsType(source, R.id.poi_location, "field 'location_detail'", TextView.class);
    target.ic_choose = Utils.findRequiredViewAsType(source, R.id.ic_choose, "field 'ic_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapAdapter.BaiduMapViewHolder target = this.target;
    // A second unbind fails here rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_name = null;
    target.location_detail = null;
    target.ic_choose = null;
  }
}
