package com.oblelix.tv.service;

import unnamed.Function0;

/**
 * Function0 whose invoke only delegates to thirdTask; it holds no state.
 */
public final class DownloadAllThirdTask implements Function0 {
    @Override
    public final Object invoke() {
        return SyncService$downloadAll$task$1$2.thirdTask();
    }
}
