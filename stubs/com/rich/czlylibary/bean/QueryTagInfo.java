/*
 * Stand-in for the Migu SDK's QueryTagInfo (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class QueryTagInfo extends Result {
}
