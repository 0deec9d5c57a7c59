package com.Zenrofen.wallpaper.background.app.ui

import za.z

/**
 * No-op start step for the offline splash flow.
 */
val StartLambda: (z) -> Unit = { }
