/*
 * Stand-in for the Migu SDK's MusicSheetCollectOrCancelInfoResult (com.rich.czlylibary; no registry
 * serves the SDK): the reply to collecting or dropping music sheets.
 */
package com.rich.czlylibary.bean;

public class MusicSheetCollectOrCancelInfoResult extends Result {
}
