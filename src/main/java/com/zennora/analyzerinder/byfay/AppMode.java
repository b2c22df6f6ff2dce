/*
 * Enum with a single constant, APP.
 */
package com.zennora.analyzerinder.byfay;

public enum AppMode {
    APP,
}
