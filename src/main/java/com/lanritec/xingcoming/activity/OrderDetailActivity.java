/*
 * Shows a single order and offers actions on it that depend on the user's role. initViews reads
 * the order number, marks a linked message read when it arrives unread, and starts either the
 * buyer or the star loader according to UserSession's general-role check. showOrderDetail then
 * renders the shared orderDetail field and relabels the two action buttons from the order's
 * finalState. Under the general role the buttons cancel, pay, appeal, confirm receipt, play the
 * video or reach customer service; otherwise they pick, check and upload a video, which reaches
 * videoPath either from the gallery through onActivityResult or from the "videoRecorded" bus
 * event. The "buyerAppeal" and "payOnLineSuccess" events patch finalState in memory and render
 * again.
 */
package com.lanritec.xingcoming.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import java.io.File;

import app.config.StoragePaths;
import app.config.UserSession;
import app.entity.CartItem;
import app.entity.OrderInfo;
import app.entity.OrderStatusRecord;
import app.event.RecordedVideo;
import app.net.callback.ApiUrls;
import app.request.OrderDetailInfo;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.FileSizeUtil;
import app.util.ImageUtils;
import order.status.OrderStatusFormatter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView                              tvStoreName, tvOrderNbr, tvOrderState, tvOrderType, tvOrderSize,
            tvAppointTime, tvNote, tvCustomerName, tvPayAmount, tvOrderTime, tvPayTime, tvDeliveryTime,
            tvFinishTime, btnRecordVideo, btnConfirmVideo;
    ImageView ivVideo;
    View      layoutVideo;
    /**
     * videoPath holds the local video chosen or recorded on this page; while it is non-empty,
     * tapping the video area plays that file instead of the uploaded one.
     */
    String orderNbr, orderState, payAmountText, messageNbr, videoPath;
    /** Addresses of the uploaded video and its thumbnail. */
    String videoFileAddr, imageFileAddr;
    /**
     * showOrderDetail and onClick read orderDetail.orderDetail and commodityRecord from this
     * object, so those must be populated before either runs.
     */
    OrderDetailInfo orderDetail     = new OrderDetailInfo();
    /**
     * Defaults to true when the intent has no isRead extra, so the mark-read call is skipped
     * unless the caller passes false.
     */
    private boolean     read;
    /**
     * Orientation of the last recorded video; it starts true and each videoRecorded event replaces
     * it.
     */
    boolean isVideoPortrait = true;
    /**
     * Kept so the tvGallery and tvVideoRecord handlers can dismiss the dialog opened from
     * btRecordVideo.
     */
    private Dialog videoChoiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Paired with unregister in onDestroy, so the tagged subscribers below only receive events
        // while this activity exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        orderNbr = getIntent().getStringExtra("orderNbr");
        messageNbr = getIntent().getStringExtra("messageNbr");
        read = getIntent().getBooleanExtra("isRead", true);
        setTitleRes(R.string.order_detail);
        tvStoreName = (TextView)findViewById(R.id.tvStoreName);
        tvOrderNbr = (TextView)findViewById(R.id.tvOrderNumber);
        tvOrderState = (TextView)findViewById(R.id.tvOrderState);
        tvOrderType = (TextView)findViewById(R.id.tvOrderType);
        tvOrderSize = (TextView)findViewById(R.id.tvOrderTemplate);
        tvAppointTime = (TextView)findViewById(R.id.tvAppointTime);
        tvNote = (TextView)findViewById(R.id.tvNote);
        tvCustomerName = (TextView)findViewById(R.id.tvBuyerName);
        tvPayAmount = (TextView)findViewById(R.id.tvPayAmount);
        tvOrderTime = (TextView)findViewById(R.id.tvPlaceOrderTime);
        tvPayTime = (TextView)findViewById(R.id.tvPayTime);
        tvDeliveryTime = (TextView)findViewById(R.id.tvDiliverGoodsTime);
        tvFinishTime = (TextView)findViewById(R.id.tvFinishTime);
        btnRecordVideo = (TextView)findViewById(R.id.btRecordVideo);
        btnConfirmVideo = (TextView)findViewById(R.id.btConfirmVideo);
        ivVideo = (ImageView)findViewById(R.id.ivVideo);
        layoutVideo = findViewById(R.id.rlVideo);
        layoutVideo.setOnClickListener(this);
        btnRecordVideo.setOnClickListener(this);
        btnConfirmVideo.setOnClickListener(this);
        setRetryCallback(new OrderDetailRetryCallback(this));
        // Marks the message read only when it is unread and the intent supplied a message number.
        if (!read && !CommonUtils.isEmptyString(messageNbr)) {
            markMessageRead();
        }
        // The role decides which loader runs here, and it also decides which button meanings
        // showOrderDetail and onClick use.
        if (UserSession.getInstance().isGeneralRole()) {
            loadBuyerOrderDetail();
        } else {
            loadStarOrderDetail();
        }
    }

    final void showOrderDetail() {
        OrderInfo orderInfo = orderDetail.orderDetail.orderInfo;
        CartItem commodityInfo = orderDetail.commodityRecord;
        tvStoreName.setText(orderDetail.orderDetail.storeInfo.storeName);
        tvOrderNbr.setText(orderNbr);
        // An unpaid order with no positive amount still awaits a price, so it shows
        // wait_confirm_price rather than the formatted status.
        if (orderInfo.finalState.equals("01_UNPAID") && orderInfo.amount <= 0) {
            tvOrderState.setText(R.string.wait_confirm_price);
        } else {
            tvOrderState.setText(OrderStatusFormatter.getStatusText(orderInfo.finalState));
        }
        tvOrderType.setText(commodityInfo.commodityName);
        if (!CommonUtils.isEmptyString(commodityInfo.commodityParamName)) {
            // commodityParamName is split on colons and the second part is shown: "Size:Large"
            // shows "Large", while a value without a colon leaves the view unchanged.
            String[] arr = commodityInfo.commodityParamName.split(":");
            if (arr.length >= 2) {
                tvOrderSize.setText(arr[1]);
            }
        }
        tvAppointTime.setText(orderInfo.note1);
        tvNote.setText(orderInfo.note2);
        tvCustomerName.setText(orderDetail.orderDetail.buyerInfo.buyerName);
        // Same formatting as the confirm page: 30 shows as "¥30.00", and zero or less shows the
        // negotiable text.
        if (orderInfo.amount > 0) {
            tvPayAmount.setText("¥" + String.format("%.2f", (float)orderInfo.amount));
        } else {
            tvPayAmount.setText(R.string.price_negotiable);
        }
        // Each status time goes into its row. When a status appears more than once, the later
        // record in the list wins, and 01_UNPAID and 03_CONTACT_TO_PAY both write the order time
        // row.
        for (int i = 0; i < orderDetail.statusRecords.size(); i++) {
            OrderStatusRecord statusTime = (OrderStatusRecord)orderDetail.statusRecords.get(i);
            if (statusTime.status.equals("01_UNPAID") || statusTime.status.equals("03_CONTACT_TO_PAY")) {
                tvOrderTime.setText(statusTime.time);
            }
            if (statusTime.status.equals("05_PAID")) {
                tvPayTime.setText(statusTime.time);
            }
            if (statusTime.status.equals("09_SENDED")) {
                tvDeliveryTime.setText(statusTime.time);
            }
            if (statusTime.status.equals("13_SRUE_RECEIVED_PAID")) {
                tvFinishTime.setText(statusTime.time);
            }
        }
        // Button labels follow role and finalState and must stay in step with the onClick branches
        // that act on them; this method only ever hides btnConfirmVideo and never sets it visible.
        if (UserSession.getInstance().isGeneralRole()) {
            String status = orderInfo.finalState;
            if (status.equals("13_SRUE_RECEIVED_PAID")) {
                btnRecordVideo.setText(R.string.watch_video);
                btnConfirmVideo.setVisibility(View.GONE);
            } else if (status.equals("01_UNPAID")) {
                if (orderInfo.amount <= 0) {
                    btnRecordVideo.setText(R.string.contact_customer_service);
                    btnConfirmVideo.setVisibility(View.GONE);
                } else {
                    btnRecordVideo.setText(R.string.cancel_order);
                    btnConfirmVideo.setText(R.string.pay_now);
                }
            } else if (status.equals("09_SENDED")) {
                btnRecordVideo.setText(R.string.i_will_appeal);
                btnConfirmVideo.setText(R.string.confirm_received);
            } else {
                btnRecordVideo.setText(R.string.contact_customer_service);
                btnConfirmVideo.setVisibility(View.GONE);
            }
        } else {
            btnRecordVideo.setText(R.string.record_video);
            btnConfirmVideo.setText(R.string.confirm_video);
        }
        // note3 is comma-separated: the first part is the server video path that onClick opens,
        // and the second is the image shown here. Fewer than two parts leaves the video area as it
        // was.
        if (!CommonUtils.isEmptyString(orderInfo.note3)) {
            String[] arr = orderInfo.note3.split(",");
            if (arr.length >= 2) {
                layoutVideo.setVisibility(View.VISIBLE);
                ImageUtils.displayImage2(context, arr[1], ivVideo);
            }
        }
    }

    private void markMessageRead() {
        new ReadMessageTask(this).run();
    }

    final void loadBuyerOrderDetail() {
        new BuyerOrderDetailLoadTask(this).run();
    }

    final void loadStarOrderDetail() {
        new StarOrderDetailLoadTask(this).run();
    }

    final void uploadVideo(File videoFile) {
        new VideoUploadToServerTask(this, videoFile).run();
    }

    final void uploadImage(File imageFile) {
        new ImageUploadTask(this, imageFile).run();
    }

    final void confirmVideo(String attachment) {
        new VideoConfirmTask(this, attachment).run();
    }

    final void confirmReceipt() {
        new ReceiveGoodsTask(this).run();
    }

    final void closeOrder() {
        new CloseOrderTask(this).run();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the code passed to pickVideo from the tvGallery click.
        switch (requestCode) {
            case 10:
                if (data != null && data.getData() != null) {
                    Uri selectedVideo = data.getData();
                    // A file URI already carries the path; any other URI is resolved to a path
                    // through ImageUtils.
                    if (selectedVideo.toString().contains("file:///")) {
                        videoPath = selectedVideo.getPath();
                    } else {
                        videoPath = ImageUtils.getPathFromUri(this, selectedVideo);
                    }
                    System.out.println("videoPath= " + videoPath);
                    String duration = CommonUtils.getVideoDuration(videoPath);
                    double time = 0;
                    if (!CommonUtils.isEmptyString(duration)) {
                        // The duration string is divided by 1000 to get seconds, so "45000"
                        // becomes 45.0; an empty duration leaves 0 and passes the length check.
                        time = Double.parseDouble(duration) / 1000.0;
                    }
                    // Anything over 61 seconds is refused, so 60.9 s passes and 61.5 s does not.
                    if (time > 61) {
                        DialogUtil.showToast(context, "您上传的视频时长超过60秒，请更换视频");
                        return;
                    }
                    // -1 marks a size that could not be read, and in that case the size check
                    // below does not apply.
                    long fileSize = -1;
                    try {
                        fileSize = FileSizeUtil.getFileSize(new File(videoPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //视频大小应小于15M
                    if (fileSize != -1 && fileSize > 15 * 1024 * 1024) {
                        DialogUtil.showToast(context, "视频大小应小于15M，请更换视频");
                        return;
                    }
                    // The check only looks for "mp4" anywhere in the lowercased path, and an empty
                    // path skips it.
                    if (!CommonUtils.isEmptyString(videoPath) && !videoPath.toLowerCase().contains("mp4")) {
                        DialogUtil.showToast(context, "视频选择错误!");
                        return;
                    }
                    // The user confirms with the size and duration shown; accepting hands off to
                    // SaveVideoThumbTask.
                    String msg = "是否选择该视频,大小:" + FileSizeUtil.getFileSize(videoPath) + ", 时长:" + time + "s";
                    DialogUtil.showConfirmDialog(context, msg, new SaveVideoThumbTask(this));
                }
                break;
        }
    }

    @Subscriber(tag = "videoRecorded")
    private void onEventVideoRecorded(RecordedVideo bean) {
        // bean.videoPath carries the recorded file path. The preview bitmap is saved to
        // tempImagePath and also shown.
        videoPath = bean.videoPath;
        // Setting videoPath also makes the video area play this local file and lets btConfirmVideo
        // go on to the upload dialog.
        isVideoPortrait = bean.isPortrait;
        layoutVideo.setVisibility(View.VISIBLE);
        Bitmap bitmap = ImageUtils.getVideoPreview(videoPath);
        ImageUtils.saveBitmap(bitmap, StoragePaths.tempImagePath);
        ivVideo.setImageBitmap(bitmap);
        DialogUtil.showToast(context, R.string.video_record_success);
    }

    @Subscriber(tag = "buyerAppeal")
    private void onEventBuyerAppeal(String orderNbr) {
        // Both events set finalState in memory and re-render from the data already held, with no
        // reload.
        orderDetail.orderDetail.orderInfo.finalState = "10_APPEAL";
        showOrderDetail();
    }

    @Subscriber(tag = "payOnLineSuccess")
    private void onEventPayOnLineSuccess(String orderNbr) {
        orderDetail.orderDetail.orderInfo.finalState = "05_PAID";
        showOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlVideo:
                // A local video from this page takes precedence; otherwise the uploaded video from
                // note3's first part opens in an external player.
                if (!CommonUtils.isEmptyString(videoPath)) {
                    Uri uri = Uri.parse("file:///" + videoPath);
                    CommonUtils.playVideo(context, uri);
                } else {
                    if (!CommonUtils.isEmptyString(orderDetail.orderDetail.orderInfo.note3)) {
                        String[] arr = orderDetail.orderDetail.orderInfo.note3.split(",");
                        if (arr.length >= 2) {
                            // Removing "remote/" from the API base gives the file base: a base
                            // ending in remote/ loses that segment before arr[0] is appended.
                            String http = ApiUrls.getBaseUrl().replace("remote/", "");
                            Uri uri = Uri.parse(http + arr[0]);
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setDataAndType(uri, "video/mp4");
                            // startActivity throws when no app handles video/mp4, and that case
                            // shows a toast instead of crashing.
                            try {
                                startActivity(in);
                            } catch (Exception e) {
                                e.printStackTrace();
                                DialogUtil.showToast(context, R.string.can_not_find_video_player);
                            }
                        }
                    }
                }
                break;
            // Under the general role this button acts on the labels set in showOrderDetail;
            // otherwise it opens a dialog to record or pick a video.
            case R.id.btRecordVideo:
                if (UserSession.getInstance().isGeneralRole()) {
                    String status = orderDetail.orderDetail.orderInfo.finalState;
                    if (status.equals("13_SRUE_RECEIVED_PAID")) {
                        if (!CommonUtils.isEmptyString(orderDetail.orderDetail.orderInfo.note3)) {
                            String[] arr = orderDetail.orderDetail.orderInfo.note3.split(",");
                            if (arr.length >= 2) {
                                String http = ApiUrls.getBaseUrl().replace("remote/", "");
                                Uri uri = Uri.parse(http + arr[0]);
                                Intent in = new Intent(Intent.ACTION_VIEW);
                                in.setDataAndType(uri, "video/mp4");
                                try {
                                    startActivity(in);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DialogUtil.showToast(context, R.string.can_not_find_video_player);
                                }
                            }
                        }
                    } else if (status.equals("01_UNPAID")) {
                        // An unpaid order without a positive amount has no price yet, so the
                        // button contacts customer service instead of cancelling.
                        if (orderDetail.orderDetail.orderInfo.amount > 0) {
                            DialogUtil.showConfirmDialog(context, R.string.is_cancel_order,
                                    new OrderDetailCancelTask(this));
                        } else {
                            CommonUtils.showCustomerService(context);
                        }
                    } else if (status.equals("09_SENDED")) {
                        Intent in = new Intent(context, AppealActivity.class);
                        in.putExtra("orderNbr", orderNbr);
                        startActivity(in);
                    } else {
                        CommonUtils.showCustomerService(context);
                    }
                } else {
                    View view = View.inflate(this, R.layout.dialog_video_choice, null);
                    videoChoiceDialog = DialogUtil.showCustomDialog(this, view);
                    // Both dialog options route back into this onClick through the tvVideoRecord
                    // and tvGallery cases.
                    view.findViewById(R.id.tvVideoRecord).setOnClickListener(this);
                    view.findViewById(R.id.tvGallery).setOnClickListener(this);
                }
                break;
            case R.id.btConfirmVideo:
                if (UserSession.getInstance().isGeneralRole()) {
                    String status = orderDetail.orderDetail.orderInfo.finalState;
                    if (status.equals("01_UNPAID")) {
                        // Passing both ordersDetail and recordVO makes OrderConfirmActivity bind
                        // directly instead of fetching, and because ordersDetail is set it hides
                        // the offline row under "ALL".
                        Intent intent = new Intent(context, OrderConfirmActivity.class);
                        intent.putExtra("ordersDetail", orderDetail.orderDetail);
                        intent.putExtra("recordVO", orderDetail.commodityRecord);
                        intent.putExtra("hasOrder", true);
                        context.startActivity(intent);
                    } else if (status.equals("09_SENDED")) {
                        DialogUtil.showConfirmDialog(context, R.string.is_confirm_receive,
                                new OrderDetailReceiveTask(this));
                    }
                } else {
                    // The upload needs a local video on this page, either recorded or picked from
                    // the gallery.
                    if (!CommonUtils.isEmptyString(videoPath)) {
                        DialogUtil.showConfirmDialog(context, R.string.is_confirm_video, new VideoUploadTask(this));
                    } else {
                        DialogUtil.showToast(context, R.string.please_record_video);
                    }
                }
                break;
            case R.id.tvGallery:
                if (videoChoiceDialog != null) {
                    videoChoiceDialog.dismiss();
                }
                // The 10 here is the request code matched in onActivityResult.
                ImageUtils.pickVideo(this, 10);
                break;
            case R.id.tvVideoRecord:
                if (videoChoiceDialog != null) {
                    videoChoiceDialog.dismiss();
                }
                // Started with startActivity and not for a result, so onActivityResult does not
                // see it; this page takes a recorded video through the videoRecorded subscriber.
                Intent in = new Intent(context, VideoCaptureActivity.class);
                startActivity(in);
                break;
        }
    }
}
