// Stand-in for the TopOn ad SDK's ad info, handed to the splash callbacks.
package com.anythink.core.api;

/**
 * Empty in this stub, while the SDK's class carries the ad's details.
 */
public class ATAdInfo {
}
