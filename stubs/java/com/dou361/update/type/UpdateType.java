// Small replacement written for this project for the app-update library com.dou361.update (not the library's code).
package com.dou361.update.type;

/** autoupdate: a check of its own at start; checkupdate: a check the user asked for. */
public enum UpdateType {
    autoupdate, checkupdate
}
