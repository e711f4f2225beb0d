package com.pelvedex.imotracking.model;

/**
 * A DataResponse whose data is one UserOffer.
 */
public class UserOfferResponse extends DataResponse<UserOffer> {
}
