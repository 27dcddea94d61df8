// Stand-in for Tencent's QQ SDK (not served by a reachable registry): the listener type that its
// share calls take; this app passes none.
package com.tencent.tauth;

/**
 * Empty here, unlike the QQ SDK's interface, which declares onComplete, onError and onCancel.
 */
public interface IUiListener {
}
