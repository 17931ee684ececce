/*
 * The HuaJi cloud's answer: a code (0 = done), its message, the scene list when one was asked,
 * and the operator token a login returns.
 */
package com.cyratra.huaji.entity;

import java.util.List;

public class Result {
    private int retCode;
    private String retMsg;
    private List<SceneModeItem> scenelist;
    /** the login's answer: the token later requests send as "operatorToken" */
    private String operatorToken;

    public int getRetCode() { return retCode; }
    public void setRetCode(int retCode) { this.retCode = retCode; }
    public String getRetMsg() { return retMsg; }
    public void setRetMsg(String retMsg) { this.retMsg = retMsg; }
    public List<SceneModeItem> getScenelist() { return scenelist; }
    public void setScenelist(List<SceneModeItem> scenelist) { this.scenelist = scenelist; }
    public String getOperatorToken() { return operatorToken; }
    public void setOperatorToken(String operatorToken) { this.operatorToken = operatorToken; }
}
