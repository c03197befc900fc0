package com.qianfanyun.base.gdt;

/** Told how a splash ad goes: shown, its countdown, clicked, closed or dismissed, or no ad. */
public interface GDTSplashADListener {

    void onADDismissed();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onClose();

    void onClick();

    void onNoAD();
}
