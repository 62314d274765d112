// Small replacement written for this project for the app-update library com.dou361.update (not the library's code).
package com.dou361.update.listener;

public interface UpdateListener {
    void noUpdate();

    void onCheckError(int code, String error);
}
