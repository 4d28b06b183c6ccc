/*
 * Stand-in for the Luban image compression library's interface of the same name (no registry
 * serves it): the callbacks of a compression (the app's PhotoCompressUtils does the work).
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
