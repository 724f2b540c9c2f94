/*
 * Builds each server call address once, when the class initializes, by joining getBaseUrl's result
 * to the call name. Setting the property after the class has loaded changes what getBaseUrl
 * returns, but not these stored addresses.
 */
package app.net.callback;

/**
 * Addresses of the server calls. Each call is the base URL followed by the call's name; the base
 * comes from the system property "xingcoming.baseUrl" and defaults to this machine.
 */
public class ApiUrls {
	/**
	 * Being a compile-time constant, it is usable by getBaseUrl during static initialization
	 * regardless of field order.
	 */
	public static final String BASE_URL_PROPERTY = "xingcoming.baseUrl";

	// AlbumApi
	public static final String QUERY_ALBUM_IMAGES = getBaseUrl() + "queryAlbumImages";

	// AppUpdateApi
	public static final String UPDATE_APP_URL = getBaseUrl() + "updateApp";

	// CategoryApi
	public static final String QUERY_CATEGORY_BY_NAME = getBaseUrl() + "queryCategroyByName";

	// CollectApi
	public static final String ADD_COLLECT = getBaseUrl() + "addCollect";
	public static final String CANCEL_COLLECTED = getBaseUrl() + "cancelCollected";
	public static final String CHECK_COLLECTED = getBaseUrl() + "checkUserNbrIsCollectedTargetNbr";
	public static final String COUNT_COLLECTED = getBaseUrl() + "countCollectedSth";

	// CommentApi
	public static final String CANCEL_PRAISE = getBaseUrl() + "cancelPraise";
	/**
	 * If the property is set before ApiUrls loads, every address field, this one included, uses
	 * that base instead of the localhost default.
	 */
	public static final String DELETE_COMMENT = getBaseUrl() + "deleteComment";
	public static final String QUERY_COMMENT_LIST = getBaseUrl() + "queryCommentList";
	/**
	 * The name after the base is sent as written, so changing the string changes which server call
	 * is reached.
	 */
	public static final String SEND_OFFICIAL_COMMENT = getBaseUrl() + "sendOfficialComment";

	// CommodityApi
	public static final String COMMODITY_PARAM_NAME_SELECT = getBaseUrl() + "commodityParamNameSelect";
	public static final String QUERY_COMMODITY_DETAIL = getBaseUrl() + "queryCommodityDetail";

	// FileUploadApi
	public static final String FILE_UPLOAD_URL = getBaseUrl() + "fileUpload";

	// LoginApi
	public static final String SYS_LOGIN_URL = getBaseUrl() + "sysLogin";

	// MessageApi
	public static final String MODIFY_MESSAGE_IS_READ_URL = getBaseUrl() + "modifyMessageIsRead";
	public static final String QUERY_MESSAGE_LIST_URL = getBaseUrl() + "queryMessageList";

	// NewsApi
	public static final String DELETE_NEWS_URL = getBaseUrl() + "deleteNews";
	public static final String PERSONAL_SEND_NEWS_MESSAGE_URL = getBaseUrl() + "personalSendNewsMessage";
	public static final String QUERY_NEWS_DETAIL_URL = getBaseUrl() + "queryNewsDetail";
	public static final String QUERY_OFFICIAL_NEWS_MESSAGE_LIST_URL = getBaseUrl() + "queryOfficialNewsMessageList";
	public static final String QUERY_PERSONAL_NEWS_MESSAGE_LIST_URL = getBaseUrl() + "queryPersonalNewsMessageList";

	// OrderApi
	public static final String ADD_TO_ORDER_AND_SETTLE_URL = getBaseUrl() + "addToOrderAndSettle";
	/**
	 * These fields call a method, so they are not compile-time constants. Other classes read them
	 * from ApiUrls at run time, and the first read triggers its initialization.
	 */
	public static final String APPEAL_ORDER_URL = getBaseUrl() + "appealOrder";
	public static final String CART_TO_ORDER_CONFIRM_URL = getBaseUrl() + "cartToOrderConfirm";
	public static final String CLOSE_ORDERS_URL = getBaseUrl() + "closeOrders";
	public static final String CONFIRM_RECEIVE_OF_STAR_URL = getBaseUrl() + "confrimReceiveOfStar";
	public static final String GEN_ORDER_RESULT_URL = getBaseUrl() + "genOrderResult";
	public static final String GEN_ORDER_URL = getBaseUrl() + "genOrder";
	public static final String MANAGE_STAR_ORDER_INDEX_URL = getBaseUrl() + "manageStarOrderIndex";
	public static final String MY_STAR_ORDERS_URL = getBaseUrl() + "myStarOrders";
	public static final String PAY_RESULT_NOTE_URL = getBaseUrl() + "payResultNote";
	public static final String PREPAY_ID_REQUEST_URL = getBaseUrl() + "prepayIdRequest";
	public static final String QUERY_ORDER_DETAILS_OF_SALER_FOR_STAR_URL = getBaseUrl() + "queryOrderDetailsOfSalerForStar";
	public static final String QUERY_ORDER_DETAIL_OF_BUYER_URL = getBaseUrl() + "queryOrderDetailOfBuyer";
	public static final String READY_TO_PAY_OF_MANY_ORDERS_URL = getBaseUrl() + "readyToPayOfManyOrders";
	public static final String READY_TO_PAY_OF_ONE_ORDER_URL = getBaseUrl() + "readyToPayOfOneOrder";
	public static final String STORER_PRE_SEND_GOODS_URL = getBaseUrl() + "storerPreSendGoods";

	// StoreApi
	public static final String QUERY_COLLECTED_STORES_URL = getBaseUrl() + "queryCollectedStores";
	/**
	 * Store and star addresses share the one base, so every call goes to the same server root.
	 */
	public static final String QUERY_ROLE_FOR_STAR_URL = getBaseUrl() + "queryRoleForStar";
	public static final String QUERY_STAR_RANK_URL = getBaseUrl() + "queryStarRank";
	public static final String QUERY_STORE_LIST_BY_ROLE_AND_STORE_NAME_URL = getBaseUrl() + "queryStoreListByRoleAndStoreName";
	public static final String STORE_INDEX_FOR_STAR_URL = getBaseUrl() + "storeIndexForStar";

	// SysConfigApi
	public static final String GET_SYS_CONFIG = getBaseUrl() + "getSysConfigValueByConfKey";

	// UserApi
	public static final String addFeedbackUrl = getBaseUrl() + "addFeedbackMessage";
	/**
	 * These fields use camelCase names but are still static final and built the same way as the
	 * others.
	 */
	public static final String checkPhoneCodeUrl = getBaseUrl() + "checkPhoneCode";
	public static final String modifyEquipmentUrl = getBaseUrl() + "modifyEquipment";
	public static final String modifyGenderUrl = getBaseUrl() + "modifyUserGenderByNbr";
	public static final String modifyHeadPicUrl = getBaseUrl() + "modifyHeadPicByNbr";
	public static final String modifyNickNameUrl = getBaseUrl() + "modifyUserNickNameByNbr";
	/**
	 * Base and name are joined with no separator or encoding, so call names must be plain path
	 * text.
	 */
	public static final String queryUserBaseMessageUrl = getBaseUrl() + "queryUserBaseMessage";
	public static final String sendPhoneCodeUrl = getBaseUrl() + "sendPhoneCode";
	public static final String thirdPartyLoginUrl = getBaseUrl() + "thridPartyLogin";
	public static final String userPhoneNoRegisterUrl = getBaseUrl() + "userPhoneNoRegister";

	/**
	 * The API root; uploaded files are served from the same address without "remote/".
	 */
	public static String getBaseUrl() {
		return System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/remote/");
	}
}
