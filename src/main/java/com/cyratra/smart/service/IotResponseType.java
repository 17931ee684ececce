/*
 * One constant, naming the discovery response header type.
 */
package com.cyratra.smart.service;

/**
 * 用于判断响应有效性
 * **/
public enum IotResponseType {

    DiscoverAppliancesResponse

}
