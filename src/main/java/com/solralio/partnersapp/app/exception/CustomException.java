/*
 * Declares a checked exception type with no added fields or behavior.
 */
package com.solralio.partnersapp.app.exception;

public class CustomException extends Exception{
}
