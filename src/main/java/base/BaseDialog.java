package base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's layout dialogs. Constructing one sets its layout ({@link #getLayoutId()}),
 * binds its ButterKnife views, then runs {@link #initView()}, {@link #initListener()},
 * {@link #initData()} and {@link #setWindow(Dialog)} in this order, so the views are usable
 * right after construction.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        setUp();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setUp();
    }

    private void setUp() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        setWindow(this);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /** Sizes and places the dialog's window. */
    public abstract void setWindow(Dialog dialog);
}
