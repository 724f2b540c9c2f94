package app.event;

import app.request.StarCommodityList;

import java.io.Serializable;

/**
 * Fields start non-null: an empty starName and a new StarCommodityList.
 */
public class CommodityParams implements Serializable {
    public String starName = "";
    public StarCommodityList storeInfo = new StarCommodityList();
}
