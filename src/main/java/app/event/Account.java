package app.event;

import app.request.StarCommodityList;

import java.io.Serializable;

/**
 * Fields start non-null: an empty token and a new StarCommodityList.
 */
public class Account implements Serializable {
    public String token = "";
    public StarCommodityList profile = new StarCommodityList();
}
