/*
 * A process-wide holder for the authorization and redirect addresses and for the listener of the
 * current login. login stores the listener and then opens OAuthActivity from the given context.
 */
package com.cyratra.smartui.oauth;

import android.content.Context;
import android.content.Intent;

/**
 * oauth2.0授权
 */

public final class YzOAuth {

	/**
	 * Both addresses are empty strings until their setters are called.
	 */
	private String authorizationURL = "";
	private String redirectURL = "";

	private static YzOAuth instance = null;

	private YzOAuth() {

	}

	public static YzOAuth getInstance() {
		if (instance == null) {
			synchronized (YzOAuth.class) {
				if (instance == null) {
					instance = new YzOAuth();
				}
			}
		}
		return instance;
	}

	public String getRedirectUrl() {
		return redirectURL;
	}

	public void setAuthorizationURL(String authorizationURL) {
		this.authorizationURL = authorizationURL;
	}

	public String getAuthorizationURL() {
		return this.authorizationURL;
	}

	public void setRedirectURL(String redirectURL) {
		this.redirectURL = redirectURL;
	}

	private OnYzAuthListener authListener;

	/**
	 * 授权用
	 */
	public void login(Context context, OnYzAuthListener authListener) {
		// Replaces any listener from an earlier call, so getAuthListener returns only the latest
		// one.
		this.authListener = authListener;

		Intent intent = new Intent(context, OAuthActivity.class);
		context.startActivity(intent);

	}


	public OnYzAuthListener getAuthListener() {
		return authListener;
	}
}
