package com.pelvedex.imotracking.model;

/**
 * A DataResponse whose data is an Offer array rather than a single object.
 */
public class OffersResponse extends DataResponse<Offer[]> {
}
