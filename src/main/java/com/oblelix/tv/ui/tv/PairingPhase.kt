package com.oblelix.tv.ui.tv

/** The steps of TvPairingDialog: creating the code, waiting for the phone, signing in, and the two ends. */
enum class PairingPhase { Loading, Waiting, SigningIn, Expired, Failed }
