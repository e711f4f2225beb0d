package com.pelvedex.imotracking.model;

/**
 * A DataResponse whose data is one RemoteConfig.
 */
public class RemoteConfigResponse extends DataResponse<RemoteConfig> {
}
