/*
 * Collects a star-custom order (the chosen star, one of three service types, an optional template,
 * a contact phone and a delivery date) and then submits it. A star arrives either through the
 * "CommodityParams" intent extra at creation or later through the EventBus "choiceStar" event.
 * Both paths go through onEventChoiceStar, which resets every choice and enables only the service
 * types that star offers. selectStar then binds one type, setting typeId and whether a template is
 * required. The submit button checks the fields in a fixed order and either submits with the
 * template number or requests a price. Either payment-success event closes the screen.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.NoShadowScrollView;
import com.lanritec.xingcoming.view.timepicker.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.adapter.GridTextAdapter;
import app.config.UserSession;
import app.entity.CategoryBrief;
import app.entity.CommodityInfo;
import app.entity.SaleItem;
import app.event.CommodityParams;
import app.request.PropertyList;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DialogUtil;

/**
 * 明星定制订单申请
 *
 */
public class ApplyOrderActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Filled together with appointDate when the time panel opens and the first entry of timeList
	 * becomes the default date.
	 */
	String dateText;
	Date appointDate;
	EditText noteInput;
	GridView templateGrid;
	String noteHint, typeId;
	WheelView timeWheel;
	NoShadowScrollView scrollView;
	private CommodityInfo vcrService;
	private CommodityInfo representService;
	private CommodityInfo showService;
	private CommodityParams commodityParams;
	private TextView nameText, typeText;
	GridTextAdapter templateAdapter;
	TextView templateText, amountText, timeText;
	private String starName;
	EditText phoneInput;
	/**
	 * True only for the VCR type; it gates the template panel, the template check on submit and
	 * which request submit sends.
	 */
	boolean templateRequired;
	private ImageView vcrCheck, representCheck, showCheck, typeArrow, timeArrow, vcrIcon, representIcon, showIcon;
	ImageView templateArrow;
	private View vcrStarLayout, representStarLayout, showStarLayout, typeLayout,
			amountLayout, templateLayout, timeLayout;
	/**
	 * Raw list whose entries must match dateFormat; entry 0 is used as the default delivery date.
	 */
	ArrayList timeList = new ArrayList<String>();
	/**
	 * Shown as the amount only for the VCR type; reset to the negotiable text for every new star.
	 */
	String priceText = "";
	PropertyList templateList;
	/**
	 * Replaced with a fresh instance for every star, and submit treats an empty nbr as no template
	 * chosen.
	 */
	SaleItem templateInfo = new SaleItem();
	/**
	 * The runs of spaces are part of the pattern, so only strings laid out with the same spacing
	 * parse.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年    M月     d日");
	CategoryBrief categoryBrief = new CategoryBrief();
	/**
	 * Starts at -1; the time panel uses timeList only while this is above zero and otherwise
	 * reloads.
	 */
	int dayOffset = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_order);
		// Paired with the unregister in onDestroy so the bus stops delivering events to this
		// activity once it is gone.
		EventBus.getDefault().register(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		priceText = getString(R.string.price_negotiable);
		noteHint = getString(R.string.hint_please_write_note);
		setTitleRes(R.string.appoint_order);
		// May be absent, in which case star, type and template stay unset until a "choiceStar"
		// event arrives.
		commodityParams = (CommodityParams) getIntent().getSerializableExtra("CommodityParams");
		nameText = (TextView) findViewById(R.id.tvName);
		typeText = (TextView) findViewById(R.id.tvType);
		templateText = (TextView) findViewById(R.id.tvTemplate);
		noteInput = (EditText) findViewById(R.id.etNote);
		amountText = (TextView) findViewById(R.id.tvAmount);
		timeText = (TextView) findViewById(R.id.tvTime);
		templateGrid = (GridView)findViewById(R.id.gv);
		vcrCheck = (ImageView) findViewById(R.id.ivVCR);
		representCheck = (ImageView) findViewById(R.id.ivRepresent);
		showCheck = (ImageView) findViewById(R.id.ivShow);
		typeArrow = (ImageView)findViewById(R.id.ivTypeArrow);
		templateArrow = (ImageView)findViewById(R.id.ivTemplateArrow);
		timeArrow = (ImageView)findViewById(R.id.ivTimeArrow);
		vcrIcon = (ImageView) findViewById(R.id.ivVCRIcon);
		representIcon = (ImageView)findViewById(R.id.ivRepresentIcon);
		showIcon = (ImageView) findViewById(R.id.ivShowIcon);
		timeWheel = (WheelView)findViewById(R.id.wvTime);
		scrollView = (NoShadowScrollView)findViewById(R.id.scrollView);
		phoneInput = (EditText)findViewById(R.id.etPhone);
		// The three type rows are kept as fields because onEventChoiceStar toggles their
		// clickability per star.
		vcrStarLayout = findViewById(R.id.llStarVCR); vcrStarLayout.setOnClickListener(this);
		representStarLayout = findViewById(R.id.llStarRepresent); representStarLayout.setOnClickListener(this);
		showStarLayout = findViewById(R.id.llStarShow); showStarLayout.setOnClickListener(this);
		typeLayout = findViewById(R.id.llStarType);
		amountLayout = findViewById(R.id.llAmount);
		templateLayout = findViewById(R.id.llTemplate);
		timeLayout = findViewById(R.id.llTime);
		findViewById(R.id.bt).setOnClickListener(this);
		findViewById(R.id.llTvName).setOnClickListener(this);
		findViewById(R.id.llTvType).setOnClickListener(this);
		findViewById(R.id.llTvTime).setOnClickListener(this);
		findViewById(R.id.llTvTemplate).setOnClickListener(this);
		findViewById(R.id.tvSoftService).setOnClickListener(this);
		// Calls the event handler directly, so the initial star gets the same reset and enabling
		// as one picked later.
		if (commodityParams != null) {
			onEventChoiceStar(commodityParams);
		}
		// Runs whether or not a star was passed in.
		loadData();
	}

	private void loadData() {
		new ApplyOrderLoadTask(this).run();
	}

	/**
	 * The argument order is the reverse of the task constructor's (commodityNbr, paramName).
	 */
	final void loadPrice(String paramName, String commodityNbr) {
		new ApplyOrderPriceTask(this, commodityNbr, paramName).run();
	}

	/**
	 * Hands the numbers to the task in reversed order (commodityNbr, inventoryNbr), the same way
	 * loadPrice does.
	 */
	final void submitOrder(String inventoryNbr, String commodityNbr) {
		new ApplyOrderSubmitTask(this, commodityNbr, inventoryNbr).run();
	}

	private void loadTemplateList() {
		new ApplyOrderAttributeTask(this).run();
	}

	final void loadCategory(String categoryName) {
		new ApplyOrderCategoryTask(this, categoryName).run();
	}

	/**
	 * 0 is VCR, 1 is endorsement and 2 is show; the matching service field must be non-null. Any
	 * other value, such as -1, clears all three marks, leaves typeId unchanged and only collapses
	 * the type panel.
	 */
	private void selectStar(int type) {
		// Clearing all three first leaves at most one solid mark.
		vcrCheck.setImageResource(R.drawable.shape_hollow_circle);
		representCheck.setImageResource(R.drawable.shape_hollow_circle);
		showCheck.setImageResource(R.drawable.shape_hollow_circle);
		if (type == 0) {
			vcrCheck.setImageResource(R.drawable.shape_solid_circle);
			// VCR shows priceText, while the other two types always show the negotiable string.
			amountText.setText(priceText);
			typeId = vcrService.nbr;
			typeText.setText(vcrService.subCategoryName);
			templateRequired = true;
			templateLayout.setVisibility(View.VISIBLE);
			noteInput.setHint(noteHint);
		} else if (type == 1) {
			representCheck.setImageResource(R.drawable.shape_solid_circle);
			amountText.setText(R.string.price_negotiable);
			typeId = representService.nbr;
			typeText.setText(representService.subCategoryName);
			templateRequired = false;
			templateLayout.setVisibility(View.GONE);
			templateGrid.setVisibility(View.GONE);
			noteInput.setHint(R.string.hint_please_write_note);
		} else if (type == 2) {
			showCheck.setImageResource(R.drawable.shape_solid_circle);
			amountText.setText(R.string.price_negotiable);
			typeId = showService.nbr;
			typeText.setText(showService.subCategoryName);
			templateRequired = false;
			templateLayout.setVisibility(View.GONE);
			templateGrid.setVisibility(View.GONE);
			noteInput.setHint(R.string.hint_please_write_note);
		}
		// Collapses the type panel once a choice is made.
		typeLayout.setVisibility(View.GONE);
		typeArrow.setBackgroundResource(R.drawable.applylist_normal);
	}

	/**
	 * Resets every choice before binding the new star, so a type or template from the previous
	 * star can't be submitted with this one. params.storeInfo.starCommodities must be non-null.
	 */
	@Subscriber(tag = "choiceStar")
	private void onEventChoiceStar(CommodityParams params) {
		vcrService = null;
		representService = null;
		showService = null;
		templateList = null;
		templateInfo = new SaleItem();
		typeId = "";
		typeLayout.setVisibility(View.GONE);
		templateLayout.setVisibility(View.GONE);
		templateGrid.setVisibility(View.GONE);
		priceText = getString(R.string.price_negotiable);
		amountText.setText(priceText);
		starName = params.starName;
		nameText.setText(starName);
		typeText.setText(R.string.please_choice_type);
		templateText.setText(R.string.please_choice_template);
		noteHint = getString(R.string.hint_please_write_note);
		noteInput.setHint(R.string.hint_please_write_note);
		// Each commodity is matched by its exact subcategory name against three fixed names.
		// Unmatched items are ignored, and if two items share a name the later one wins.
		for (int i = 0; i < params.storeInfo.starCommodities.size(); i++) {
			CommodityInfo item = (CommodityInfo) params.storeInfo.starCommodities.get(i);
			if (item.subCategoryName.equals("明星VCR")) {
				vcrService = item;
			}
			if (item.subCategoryName.equals("明星代言")) {
				representService = item;
			}
			if (item.subCategoryName.equals("明星商演")) {
				showService = item;
			}
		}
		// Alpha 128 of 255 dims an unavailable type to about half opacity, and the row stops
		// taking clicks; onClick also checks for null.
		if (vcrService == null) {
			vcrCheck.setAlpha(128);
			vcrIcon.setAlpha(128);
			vcrStarLayout.setClickable(false);
		} else {
			vcrCheck.setAlpha(255);
			vcrIcon.setAlpha(255);
			vcrStarLayout.setClickable(true);
		}
		if (representService == null) {
			representCheck.setAlpha(128);
			representIcon.setAlpha(128);
			representStarLayout.setClickable(false);
		} else {
			representCheck.setAlpha(255);
			representIcon.setAlpha(255);
			representStarLayout.setClickable(true);
		}
		if (showService == null) {
			showCheck.setAlpha(128);
			showIcon.setAlpha(128);
			showStarLayout.setClickable(false);
		} else {
			showCheck.setAlpha(255);
			showIcon.setAlpha(255);
			showStarLayout.setClickable(true);
		}
		// With -1 nothing is selected, so typeId stays "" and the user has to pick a type again.
		selectStar(-1);
	}

	/**
	 * Both payment-success events end the order screen the same way.
	 */
	@Subscriber(tag = "payOnLineSuccess")
	private void onEventPayOnLineSuccess(String result) {
		finish();
	}

	@Subscriber(tag = "payOffLineSuccess")
	private void onEventPayOffLineSuccess(String result) {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.llStarVCR:
				if (vcrService != null) {
					selectStar(0);
				}
				break;
			case R.id.llStarRepresent:
				if (representService != null) {
					selectStar(1);
				}
				break;
			case R.id.llStarShow:
				if (showService != null) {
					selectStar(2);
				}
				break;
			case R.id.llTvName:
				Intent starListIntent = new Intent(context, StarCategoryActivity.class);
				starListIntent.putExtra("isChoiceStarFromApply", true);
				startActivity(starListIntent);
				break;
			case R.id.llTvType:
				// The type panel opens only after a star is chosen.
				if (!CommonUtils.isEmptyString(starName)) {
					if (typeLayout.getVisibility() == View.GONE) {
						typeLayout.setVisibility(View.VISIBLE);
						typeArrow.setBackgroundResource(R.drawable.applylist_selected);
					} else {
						typeLayout.setVisibility(View.GONE);
						typeArrow.setBackgroundResource(R.drawable.applylist_normal);
					}
				} else {
					DialogUtil.showToast(context, "请先选择明星");
				}
				break;
			case R.id.llTvTemplate:
				// Needs a type that requires a template. If the template list isn't loaded yet,
				// this starts the load and returns without toggling the panel.
				if (!CommonUtils.isEmptyString(typeId) && templateRequired) {
					if (templateList == null) {
						DialogUtil.showLoadingDialog(context);
						loadTemplateList();
						return;
					}
					if (templateGrid.getVisibility() == View.GONE) {
						templateGrid.setVisibility(View.VISIBLE);
						templateArrow.setBackgroundResource(R.drawable.applylist_selected);
					} else {
						templateGrid.setVisibility(View.GONE);
						templateArrow.setBackgroundResource(R.drawable.applylist_normal);
					}
				} else {
					DialogUtil.showToast(context, "请先选择类型");
				}
				break;
			case R.id.llTvTime:
				if (timeLayout.getVisibility() == View.VISIBLE) {
					timeLayout.setVisibility(View.GONE);
					timeArrow.setBackgroundResource(R.drawable.applylist_normal);
				} else {
					timeLayout.setVisibility(View.VISIBLE);
					timeArrow.setBackgroundResource(R.drawable.applylist_selected);
					// For example, an entry with a single-digit month 3 is parsed and reformatted
					// as "03", because the output pattern uses MM and dd.
					if (dayOffset > 0) {
						// The default is filled only while the placeholder is still showing, so a
						// date already chosen is not overwritten.
						if (timeText.getText().toString().equals(getString(R.string.please_choice_time))) {
							try {
								appointDate = dateFormat.parse((String) timeList.get(0));
								dateText = DateUtils.formatDate(appointDate, "yyyy年MM月dd日");
								timeText.setText(dateText);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
						}
					} else {
						// 加载可交付档期列表
						DialogUtil.showLoadingDialog(context);
						// Reached while dayOffset is not positive, including its starting value of
						// -1.
						loadData();
					}

				}

				break;
			case R.id.tvSoftService:
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", "http://www.starapp.example/micro/agreemeet/star");
				intent.putExtra("title", getString(R.string.soft_service_protocol));
				startActivity(intent);
				break;
			case R.id.bt:
				// A user who is not logged in is only sent to the login screen, and nothing is
				// submitted.
				if (!UserSession.getInstance().isLoggedIn()) {
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					// Checks run in order: star, type, template (when required), phone present,
					// phone valid, date. The first failure shows a toast and stops.
					if (CommonUtils.isEmptyString(starName)) {
						DialogUtil.showToast(context, R.string.please_choice_star);
						return;
					}
					if (CommonUtils.isEmptyString(typeId)) {
						DialogUtil.showToast(context, R.string.please_choice_type);
						return;
					}
					if (templateRequired && CommonUtils.isEmptyString(templateInfo.nbr)) {
						DialogUtil.showToast(context, R.string.please_choice_template);
						return;
					}
					String phoneNo =phoneInput.getText().toString();
					if(CommonUtils.isEmptyString(phoneNo)){
						DialogUtil.showToast(context, "请输入手机号码");
						return;
					}
					if(!CommonUtils.isValidPhone(phoneNo)) {
						DialogUtil.showToast(context, R.string.error_phone);
						return;
					}
					if(timeText.getText().equals(getString(R.string.please_choice_time))){
						DialogUtil.showToast(context, "请选择交付日期");
						return;
					}
					// Template types submit directly with the template number; other types request
					// a price with an empty parameter name.
					if(templateRequired){
						DialogUtil.showLoadingDialog(context);
						submitOrder(templateInfo.nbr ,typeId );
					}else{
						DialogUtil.showLoadingDialog(context);
						loadPrice("", typeId);
					}
				}
				break;
		}
	}
}
