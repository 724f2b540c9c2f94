/*
 * Follows one paid video order from the star's side to the buyer's. OrderFixtures seeds a buyer
 * and a paid order. Star U001 opens the order from the underway orders list, attaches a gallery
 * video and uploads it. The buyer then opens the same order, confirms receipt and opens the video.
 * Each step is checked against the order state stored on the stub server. galleryVideo registers
 * the clip's metadata and frame with Robolectric's media retriever shadow, keyed by the clip's
 * path.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.OrderFixtures.confirm;
import static com.lanritec.xingcoming.activity.OrderFixtures.next;
import static com.lanritec.xingcoming.activity.OrderFixtures.state;
import static com.lanritec.xingcoming.activity.OrderFixtures.stored;
import static com.lanritec.xingcoming.activity.OrderFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The star delivers the booked video, the buyer confirms receipt. */
@RunWith(RobolectricTestRunner.class)
public class DeliverVideoTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** A short clip in the phone's gallery, with the frame the media framework reads from it. */
	private static Uri galleryVideo() throws Exception {
		File clip = File.createTempFile("clip", ".mp4");
		// Writes a few bytes so the file exists. The duration, size and frame the screen reads
		// come from the shadow entries below, not from these bytes.
		Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
		String path = clip.getAbsolutePath();
		// 15000 ms makes a 15-second clip, and 320 by 240 matches the frame bitmap.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		// 7,500,000 microseconds is half of the 15,000 ms duration.
		Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		ShadowMediaMetadataRetriever.addFrame(path, 7_500_000, frame); // the thumbnail is the middle frame
		return Uri.fromFile(clip);
	}

	@Test
	public void starDeliversTheVideoAndTheBuyerConfirmsReceipt() throws Exception {
		String buyer = OrderFixtures.newBuyer(server);
		// Seeds a paid order for inventory I00111 with the given buyer.
		String orderNbr = OrderFixtures.order(server, buyer, "I00111", "ALIPAY", "05_PAID");

		TestSupport.login("U001", false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		// Idling lets the center tab settle before its underway orders entry is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.llUnderwayOrders).performClick();
		MyOrdersActivity tasks = next(main, MyOrdersActivity.class);
		TestSupport.waitFor(() -> tasks.adapter != null);
		int row = 0;
		// Finds the seeded order's list row. The click passes row + 1 because position 0 of the
		// list view is taken by a header.
		while (!((app.entity.StoreOrder) tasks.orders.orders.get(row)).orderInfo.nbr.equals(orderNbr)) {
			row++;
		}
		tasks.listView.performItemClick(tasks.listView, row + 1, row + 1);
		OrderDetailActivity detail = next(tasks, OrderDetailActivity.class);
		TestSupport.waitFor(() -> text(detail, R.id.tvOrderNumber).equals(orderNbr));

		detail.findViewById(R.id.btConfirmVideo).performClick();
		// Confirming before any video is attached is refused with the record prompt.
		assertEquals(detail.getString(R.string.please_record_video), ShadowToast.getTextOfLatestToast());
		// the choice offers recording, which opens the camera screen
		detail.findViewById(R.id.btRecordVideo).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvVideoRecord).performClick();
		// getNextStartedActivity removes the camera screen's intent, so the next check sees the
		// gallery pick.
		assertEquals(VideoCaptureActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// or a video from the gallery
		detail.findViewById(R.id.btRecordVideo).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
		Intent pick = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryVideo()));
		confirm();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rlVideo).getVisibility());

		detail.findViewById(R.id.btConfirmVideo).performClick();
		confirm();
		TestSupport.waitFor(() -> detail.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
		// After the upload the order is in the sent state. note3 holds the two uploaded files, the
		// video and its thumbnail, separated by a comma.
		assertEquals("09_SENDED", state(server, orderNbr));
		String[] files = stored(server, orderNbr).optString("note3").split(",");
		assertEquals(2, files.length);
		assertTrue(files[0].endsWith(".mp4") && files[1].endsWith(".jpg"));

		// Switches the login to the buyer and opens the order directly by its number.
		TestSupport.login(buyer, true);
		OrderDetailActivity mine = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderNbr", orderNbr)).setup().get();
		TestSupport.waitFor(() -> "已发货".equals(text(mine, R.id.tvOrderState)));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.rlVideo).getVisibility());
		mine.findViewById(R.id.btConfirmVideo).performClick();
		confirm();
		TestSupport.waitFor(() -> "已收货".equals(text(mine, R.id.tvOrderState)));
		assertEquals("13_SRUE_RECEIVED_PAID", state(server, orderNbr));

		mine.findViewById(R.id.btRecordVideo).performClick();
		Intent watch = shadowOf(mine).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		// For the buyer the record button plays the video. Its URL is the server base without the
		// remote/ segment, followed by the stored video name.
		assertEquals(server.baseUrl().replace("remote/", "") + files[0], watch.getData().toString());
	}
}
