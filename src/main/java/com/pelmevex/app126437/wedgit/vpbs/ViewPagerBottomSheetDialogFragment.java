package com.pelmevex.app126437.wedgit.vpbs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom-sheet dialog fragment whose content is a ViewPager of pages (the sheet that slides up
 * from the bottom of the screen, dismissed by dragging it down or tapping outside).
 */
public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
