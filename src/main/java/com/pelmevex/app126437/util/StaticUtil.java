package com.pelmevex.app126437.util;

/**
 * Where a page is shown from, for the pages that appear in several places.
 */
public class StaticUtil {

    public static class Pai_WeekorMonthHotWithChooseFragment {
        public enum TYPE {
            HOME_TAB
        }
    }

    public static class ShortVideoFragment {
        public enum TYPE {
            HOME_TAB
        }
    }
}
