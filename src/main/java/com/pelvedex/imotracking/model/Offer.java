package com.pelvedex.imotracking.model;

/**
 * An offer of the offer wall: what the user does (install, like, +1) for the bonus.
 */
public class Offer {
    public int id;
    public int appId;
    public String iconUrl;
    public String title;
    public String bonus;
    public String guide;
    public String uri;
    public String fbObjectId;
    public String backgroundData;
}
