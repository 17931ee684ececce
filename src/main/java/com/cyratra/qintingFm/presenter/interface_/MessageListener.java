/*
 * Callbacks a request reports through: typed success, progress text, failure, or timeout.
 */
package com.cyratra.qintingFm.presenter.interface_;

public interface MessageListener<B> {
    void onMessageSuccess(B bean);

    void UpdateMessage(String message);

    void onMessageFailure(Exception e);

    void onMessageRequestOverTime();

}
