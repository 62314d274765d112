/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.callavan.appmutiple.model.exception;

public class MsgException extends Exception{

    public MsgException(String message){
        super(message);
    }
}
