package com.oblelix.tv.service;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose invoke does nothing and returns Unit; it holds no state.
 */
public final class DownloadAllFirstTask implements Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
