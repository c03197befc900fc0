/*
 * A full-screen dialog fragment whose only view is a selectable, scrollable text showing content,
 * closed by a tap on it. The text is set before showing and written into the saved state, so it
 * comes back when the fragment is recreated, for example after rotation.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** Shows a whole text (a quoted chat message) full screen; a tap closes it. */
public class DisplayTextDialog extends DialogFragment {

    private static final String KEY_CONTENT = "content";

    /**
     * Never null: the setter turns null into "", and restoring falls back to "".
     */
    private String content = "";

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the full-screen theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        if (savedInstanceState != null) {
            // After recreation nobody calls setContent again, so the text comes only from the
            // saved state.
            content = savedInstanceState.getString(KEY_CONTENT, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(content);
        text.setTextIsSelectable(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        text.setGravity(Gravity.CENTER);
        // 24dp turned into pixels: at density 3 the padding is 72px on each side.
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // Lets a text longer than the screen scroll inside the view.
        text.setMovementMethod(new ScrollingMovementMethod());
        text.setOnClickListener(v -> dismiss());
        return text;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, content);
    }
}
