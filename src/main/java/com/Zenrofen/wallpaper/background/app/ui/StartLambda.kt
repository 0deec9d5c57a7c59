/*
 * Empty callback taking a CoroutineScope, passed as SplashFlow's start handler on the offline
 * splash path.
 */
package com.Zenrofen.wallpaper.background.app.ui

import kotlinx.coroutines.CoroutineScope

val StartLambda: (CoroutineScope) -> Unit = { }
