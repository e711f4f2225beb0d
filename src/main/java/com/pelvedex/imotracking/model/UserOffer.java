package com.pelvedex.imotracking.model;

/**
 * The data of UserOfferResponse: a single id.
 */
public class UserOffer {
    public int userOfferId;
}
