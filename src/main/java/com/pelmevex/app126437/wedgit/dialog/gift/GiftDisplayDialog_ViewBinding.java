/*
 * Binds the five views of the gift notice layout (avatar, user name, gift name, gift cover, count)
 * into GiftDisplayDialog's fields and nulls them on unbind. A second unbind throws.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftDisplayDialog_ViewBinding implements Unbinder {
  public GiftDisplayDialog target;

  @UiThread
  public GiftDisplayDialog_ViewBinding(GiftDisplayDialog target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so GiftDisplayDialog's bindData can rely on all
    // five fields being set.
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.sdvGiftCover = Utils.findRequiredViewAsType(source, R.id.sdv_gift_cover, "field 'sdvGiftCover'", SimpleDraweeView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDisplayDialog target = this.target;
    // Nulling the target first makes unbind single-use; calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.tvUserName = null;
    target.tvGiftName = null;
    target.sdvGiftCover = null;
    target.tvGiftNum = null;
  }
}
