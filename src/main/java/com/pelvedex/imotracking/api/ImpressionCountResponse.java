/*
 * Response type whose data payload Gson reads as an Integer; AdImpressionsRequest parses into it.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.DataResponse;

public class ImpressionCountResponse extends DataResponse<Integer> {
}
