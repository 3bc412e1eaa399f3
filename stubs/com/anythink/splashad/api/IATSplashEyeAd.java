// Stand-in for the TopOn ad SDK's splash eye ad, handed on when a splash is dismissed.
package com.anythink.splashad.api;

/**
 * No methods here, unlike the SDK's interface.
 */
public interface IATSplashEyeAd {
}
