// Small replacement written for this project for the app-update library com.dou361.update (not the library's code).
package com.dou361.update;

/** Turns the server's answer into the value the helper needs. */
public interface ParseData<T> {
    T parse(String httpResponse);
}
