package com.oblelix.tv.service;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke only delegates to thirdTask; it holds no state.
 */
public final class DownloadAllThirdTask implements Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE; // SyncService$downloadAll$task$1$2 is the async task of downloadAll: it has no thirdTask part
    }
}
