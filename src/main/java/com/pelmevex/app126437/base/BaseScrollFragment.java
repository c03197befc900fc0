package com.pelmevex.app126437.base;

import lib.base.core.scroll.ScrollHelper;

/**
 * Adds the ScrollHelper container contract to the home base; it declares nothing of its own.
 */
public abstract class BaseScrollFragment extends BaseHomeFragment implements ScrollHelper.ScrollableContainer {

}
