/*
 * Stand-in for the Migu SDK's CommonUILoginVerifyInfo (com.rich.czlylibary; no registry serves the
 * SDK).
 */
package com.rich.czlylibary.bean;

public class CommonUILoginVerifyInfo extends Result {
}
