// Small replacement written for this project for the app-update library com.dou361.update (not the library's code).
package com.dou361.update.type;

public enum RequestType {
    get, post
}
