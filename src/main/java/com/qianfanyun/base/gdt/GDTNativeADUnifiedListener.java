package com.qianfanyun.base.gdt;

/** Told how loading a GDT native (video) ad into a container went, and of the ad's clicks and closing. */
public interface GDTNativeADUnifiedListener {
    void loadSucess();

    void loadFail();

    void onClick();

    void onClose();
}
