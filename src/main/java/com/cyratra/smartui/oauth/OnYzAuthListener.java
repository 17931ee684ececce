/*
 * A callback pair for one authorization attempt: onComplete receives the response text and onError
 * receives the failure.
 */
package com.cyratra.smartui.oauth;

/**
 * 安全认证的监听器
 */
 public interface OnYzAuthListener {

	 void onComplete(String response);

	 void onError(Exception e);
}
