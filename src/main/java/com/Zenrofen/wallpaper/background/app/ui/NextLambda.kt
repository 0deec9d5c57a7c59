/*
 * Empty callback taking a String, passed as the fourth SplashFlow argument on the offline splash
 * path.
 */
package com.Zenrofen.wallpaper.background.app.ui

val NextLambda: (String) -> Unit = { }
