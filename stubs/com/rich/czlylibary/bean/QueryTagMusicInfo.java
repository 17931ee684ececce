/*
 * Stand-in for the Migu SDK's QueryTagMusicInfo (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class QueryTagMusicInfo extends Result {
}
