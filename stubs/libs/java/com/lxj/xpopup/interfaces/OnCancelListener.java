// Stand-in for the XPopup library (com.lxj.xpopup): cancel callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
