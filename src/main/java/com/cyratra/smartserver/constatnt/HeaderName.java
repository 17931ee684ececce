/*
 * Header names for requests and replies: each command's Request constant pairs with a
 * Confirmation, while discovery answers with Response. Callers use name() as the header text.
 */
package com.cyratra.smartserver.constatnt;

public enum HeaderName {
 DiscoverAppliancesRequest,
 DiscoverAppliancesResponse,
 TurnOnRequest,
 TurnOnConfirmation,
 TurnOffRequest,
 TurnOffConfirmation,
 PauseRequest,
 PauseConfirmation,
 SetTemperatureRequest,
 SetTemperatureConfirmation,
 SetFanSpeedRequest,
 SetFanSpeedConfirmation,
 SetModeRequest,
 SetModeConfirmation,
 SetFanDirectionRequest,
 SetFanDirectionConfirmation,
 SetColorRequest,
 SetColorConfirmation,
}
