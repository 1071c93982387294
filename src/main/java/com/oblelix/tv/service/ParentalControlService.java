/*
 * Injected wrapper over PreferencesManager for a parental PIN, per-item and per-section locks, and
 * biometric and app-lock flags. Changes to the PIN and to locks are followed by
 * SyncService.scheduleUpload, while the biometric and app-lock setters only write preferences.
 * canUseBiometrics checks the device's biometric status through the biometric library.
 */
package com.oblelix.tv.service;

import androidx.biometric.BiometricManager;

import com.oblelix.tv.data.local.PreferencesManager;

import unnamed.BiometricAuthenticator;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlService {
    @org.jetbrains.annotations.NotNull()
    private final android.content.Context context;
    @org.jetbrains.annotations.NotNull()
    private final com.oblelix.tv.data.local.PreferencesManager prefs;
    @org.jetbrains.annotations.NotNull()
    private final com.oblelix.tv.service.SyncService syncService;
    
    @javax.inject.Inject()
    public ParentalControlService(@dagger.hilt.android.qualifiers.ApplicationContext()
    @org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    com.oblelix.tv.data.local.PreferencesManager prefs, @org.jetbrains.annotations.NotNull()
    com.oblelix.tv.service.SyncService syncService) {
        super();
        this.context = context;
        this.prefs = prefs;
        this.syncService = syncService;
    }
    
    /**
     * A PIN counts as set whenever any value is stored, including an empty string.
     */
    public final boolean isPinSet() {
        return prefs.getParentalPin() != null;
    }
    
    public final boolean verifyPin(@org.jetbrains.annotations.NotNull()
    java.lang.String pin) {
        // Plain equality with the stored value; with no PIN stored, every input fails.
        return Intrinsics.areEqual(prefs.getParentalPin(), pin);
    }
    
    public final void setPin(@org.jetbrains.annotations.NotNull()
    java.lang.String pin) {
        prefs.setParentalPin(pin);
        syncService.scheduleUpload();
    }
    
    /**
     * Removing the PIN also clears every locked item before the upload is scheduled.
     */
    public final void clearPin() {
        prefs.setParentalPin(null);
        prefs.clearLockedItems();
        syncService.scheduleUpload();
    }
    
    public final void toggleLock(@org.jetbrains.annotations.NotNull()
    java.lang.String itemId) {
        prefs.toggleItemLock(itemId);
        syncService.scheduleUpload();
    }
    
    public final boolean isLocked(@org.jetbrains.annotations.NotNull()
    java.lang.String itemId) {
        return prefs.isItemLocked(itemId);
    }
    
    public final boolean isSectionLocked(@org.jetbrains.annotations.NotNull()
    java.lang.String section) {
        // Sections share the item lock store under a prefix, so section sports is checked as
        // section_sports.
        return prefs.isItemLocked("section_".concat(section));
    }
    
    public final boolean getBiometricEnabled() {
        return prefs.getBiometricEnabled();
    }
    
    public final void setBiometricEnabled(boolean enabled) {
        prefs.setBiometricEnabled(enabled);
    }
    
    public final boolean getAppLockEnabled() {
        return prefs.getAppLockEnabled();
    }
    
    public final void setAppLockEnabled(boolean enabled) {
        prefs.setAppLockEnabled(enabled);
    }
    
    /**
     * Returns false whenever onlyBiometrics is true. Otherwise it returns true for a success or
     * none-enrolled status, false for any other status, and true if the status check throws.
     */
    public final boolean canUseBiometrics(boolean onlyBiometrics) {
        if (!onlyBiometrics) {
            try {
                int status = new BiometricAuthenticator(new BiometricAuthenticator.DefaultInjector(context)).canAuthenticate();
                // Usable when authentication succeeds or no biometrics are enrolled yet
                if (status != BiometricManager.BIOMETRIC_SUCCESS && status != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    return false;
                }
            } catch (Throwable e) {
                // fall back to allowing biometrics
            }
            return true;
        }
        return false;
    }
}
