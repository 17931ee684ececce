/*
 * Holds the intent action string used to request a device shutdown.
 */
package com.cyratra.api;

public class Constants {
	//api
	public static final String SHUTDOWN="cyratra.intent.action.ACTION_REQUEST_SHUTDOWN";
}
