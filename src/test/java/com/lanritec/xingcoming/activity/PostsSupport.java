package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.entity.MomentPost;
import app.util.ImageUtils;
import server.StubServer;

/** Shared by the tests of the posts: the square as the app shows it, and the server's tables kept across a test. */
final class PostsSupport {
	private PostsSupport() {
	}

	/** Opens the square tab of the main screen and waits for its first page; its list. */
	static ListView openSquare(MainActivity main) {
		main.findViewById(R.id.llSquare).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment square = main.getSupportFragmentManager().findFragmentByTag("明星广场");
		ListView list = (ListView) square.getView().findViewById(R.id.lv);
		TestSupport.waitFor(() -> posts(list).size() == 10);
		return list;
	}

	/** The posts a list shows. */
	static List<MomentPost> posts(ListView list) {
		List<MomentPost> posts = new ArrayList<MomentPost>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof MomentPost) {
				posts.add((MomentPost) adapter.getItem(i));
			}
		}
		return posts;
	}

	static MomentPost post(ListView list, String nbr) {
		for (MomentPost post : posts(list)) {
			if (post.nbr.equals(nbr)) {
				return post;
			}
		}
		return null;
	}

	/** The list position of a post (after the list's own header). */
	static int position(ListView list, String nbr) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof MomentPost && ((MomentPost) item).nbr.equals(nbr)) {
				return i;
			}
		}
		throw new AssertionError("no post " + nbr);
	}

	/** The row the list's adapter makes for a post. */
	static View row(ListView list, String nbr) {
		return list.getAdapter().getView(position(list, nbr), null, list);
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		return start(from, type).get();
	}

	/** Like follow, keeping the controller, to end the activity the way the system does once it finishes. */
	static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** The photos the device's image store holds for the album: n copies of a seed picture. */
	static List<File> albumPhotos(int n) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		AlbumImagesProvider.images.clear();
		for (int i = 1; i <= n; i++) {
			File photo = new File(dir, "photo" + i + ".png");
			Files.copy(new File("stubs/server/files/seed/advert" + (1 + i % 3) + ".png").toPath(), photo.toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			AlbumImagesProvider.images.add(photo);
		}
		Robolectric.setupContentProvider(AlbumImagesProvider.class, "media");
		return AlbumImagesProvider.images;
	}

	/**
	 * A video file of the given size and length (a small mp4 header, padded), with the frame the
	 * platform's video reader gives for its cover.
	 */
	static File video(File file, long bytes, long durationMs) throws IOException {
		file.getParentFile().mkdirs();
		byte[] header = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1' };
		Files.write(file.toPath(), header);
		try (RandomAccessFile padded = new RandomAccessFile(file, "rw")) {
			padded.setLength(Math.max(bytes, header.length));
		}
		String path = file.getPath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000 / 2, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		return file;
	}

	/** What the server serves under a file address, as the app's image loader fetches it. */
	static byte[] served(String fileAddr) throws IOException {
		try (InputStream in = new URL(ImageUtils.resolveUrl(fileAddr)).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** Opens a post's page from its row in a list, as a tap on the row does. */
	static PersonalNewsDetailActivity openPost(Activity owner, ListView list, String nbr) {
		list.performItemClick(null, position(list, nbr), 0);
		PersonalNewsDetailActivity page = follow(owner, PersonalNewsDetailActivity.class);
		TestSupport.waitFor(() -> page.commentAdapter != null);
		return page;
	}

	/** The server's tables of posts, comments, praises and uploads as they are now; run() puts them back. */
	static Runnable keepTables(StubServer server) {
		Map<String, List<JSONObject>> kept = new HashMap<String, List<JSONObject>>();
		for (String table : new String[] { "news", "comments", "praises", "uploads" }) {
			kept.put(table, new ArrayList<JSONObject>(server.db.table(table)));
		}
		return () -> {
			for (Map.Entry<String, List<JSONObject>> e : kept.entrySet()) {
				server.db.table(e.getKey()).clear();
				server.db.table(e.getKey()).addAll(e.getValue());
			}
		};
	}
}
