// Stand-in for the QQ open SDK (com.tencent.tauth), which only talks to an installed QQ app.
package com.tencent.tauth;

/**
 * Why a QQ share failed; the QQ played here never fails a share, so none is made.
 */
public class UiError {
}
