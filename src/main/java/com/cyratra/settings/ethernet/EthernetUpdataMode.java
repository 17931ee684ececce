/*
 * Names the single field that createEthernetInfo replaces; it copies the other four unchanged.
 */
package com.cyratra.settings.ethernet;

public enum EthernetUpdataMode {
    UPDATA_MODE_IPADDRESS,
    UPDATA_MODE_NETMASK,
    UPDATA_MODE_GATEWAY,
    UPDATA_MODE_DNS1,
    UPDATA_MODE_DNS2,
}
