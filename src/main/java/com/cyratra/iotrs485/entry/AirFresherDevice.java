/*
 * Holds the string pairs that drive a fresh-air unit, on top of what DeviceInfo carries. There is
 * a send string and a reply string for each of three fan speeds (low, middle, high) and each of
 * three modes (auto, sleep, manual). The accessors only store and return references without any
 * checks, so every field is null until its setter is called.
 */
package com.cyratra.iotrs485.entry;

/**
 * Describe:新风机
 */
public class AirFresherDevice extends DeviceInfo {

  /** 低挡 指令 **/
  private String lowCmd;
  /**
   * Kept apart from lowCmd; nothing in this class checks that a command has a reply or that the
   * two match.
   */
  private String lowCmdReply;

  /** 中挡 指令 **/
  private String middleCmd;
  private String middleCmdReply;

  /** 高挡 指令 **/
  private String highCmd;
  private String highCmdReply;

  /** 自动模式指令 **/
  private String mode_Auto_Send_Cmd;
  /**
   * The mode pairs follow the same send/reply split as the speed pairs above but are independent
   * of them, so setting a mode string leaves the speed strings unchanged.
   */
  private String mode_Auto_Reply_Cmd;

  /** 睡眠模式指令 **/
  private String mode_Sleep_Send_Cmd;
  private String mode_Sleep_Reply_Cmd;

  /** 手动模式指令 **/
  private String mode_Manual_Send_Cmd;
  private String mode_Manual_Reply_Cmd;

  public String getLowCmd() {
    return lowCmd;
  }

  public void setLowCmd(String lowCmd) {
    this.lowCmd = lowCmd;
  }

  public String getLowCmdReply() {
    return lowCmdReply;
  }

  public void setLowCmdReply(String lowCmdReply) {
    this.lowCmdReply = lowCmdReply;
  }

  public String getMiddleCmd() {
    return middleCmd;
  }

  public void setMiddleCmd(String middleCmd) {
    this.middleCmd = middleCmd;
  }

  public String getMiddleCmdReply() {
    return middleCmdReply;
  }

  public void setMiddleCmdReply(String middleCmdReply) {
    this.middleCmdReply = middleCmdReply;
  }

  public String getHighCmd() {
    return highCmd;
  }

  public void setHighCmd(String highCmd) {
    this.highCmd = highCmd;
  }

  public String getHighCmdReply() {
    return highCmdReply;
  }

  public void setHighCmdReply(String highCmdReply) {
    this.highCmdReply = highCmdReply;
  }

  public String getMode_Auto_Send_Cmd() {
    return mode_Auto_Send_Cmd;
  }

  public void setMode_Auto_Send_Cmd(String mode_Auto_Send_Cmd) {
    this.mode_Auto_Send_Cmd = mode_Auto_Send_Cmd;
  }

  public String getMode_Auto_Reply_Cmd() {
    return mode_Auto_Reply_Cmd;
  }

  public void setMode_Auto_Reply_Cmd(String mode_Auto_Reply_Cmd) {
    this.mode_Auto_Reply_Cmd = mode_Auto_Reply_Cmd;
  }

  public String getMode_Sleep_Send_Cmd() {
    return mode_Sleep_Send_Cmd;
  }

  public void setMode_Sleep_Send_Cmd(String mode_Sleep_Send_Cmd) {
    this.mode_Sleep_Send_Cmd = mode_Sleep_Send_Cmd;
  }

  public String getMode_Sleep_Reply_Cmd() {
    return mode_Sleep_Reply_Cmd;
  }

  public void setMode_Sleep_Reply_Cmd(String mode_Sleep_Reply_Cmd) {
    this.mode_Sleep_Reply_Cmd = mode_Sleep_Reply_Cmd;
  }

  public String getMode_Manual_Send_Cmd() {
    return mode_Manual_Send_Cmd;
  }

  public void setMode_Manual_Send_Cmd(String mode_Manual_Send_Cmd) {
    this.mode_Manual_Send_Cmd = mode_Manual_Send_Cmd;
  }

  public String getMode_Manual_Reply_Cmd() {
    return mode_Manual_Reply_Cmd;
  }

  /**
   * Like every setter here, this stores the given reference as is, so null or an empty string
   * replaces the earlier value.
   */
  public void setMode_Manual_Reply_Cmd(String mode_Manual_Reply_Cmd) {
    this.mode_Manual_Reply_Cmd = mode_Manual_Reply_Cmd;
  }
}
