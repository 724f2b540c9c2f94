package com.lanritec.xingcoming.activity;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.lanritec.xingcoming.R;

import java.io.File;
import java.io.IOException;

import org.simple.eventbus.EventBus;

import app.config.StoragePaths;
import app.event.RecordedVideo;

/**
 * Records a portrait mp4 of at most 60 s with the back camera. The record button starts and stops;
 * a finished recording is posted as "videoRecorded" (videoPath = file path, isPortrait = portrait) and
 * the screen closes. Leaving the screen while recording discards the recording.
 */
public class VideoCaptureActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback,
		MediaRecorder.OnInfoListener {

	private static final int MAX_DURATION_MS = 60 * 1000;

	private SurfaceView previewView;
	private ImageView recordButton;
	private Chronometer chronometer;

	private Camera camera;
	private MediaRecorder recorder;
	private boolean surfaceReady;
	private boolean recording;
	private final String videoPath = StoragePaths.tempVideoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_videocapture);
		ViewGroup container = (ViewGroup) findViewById(R.id.videocapture_container_rl);
		View.inflate(this, R.layout.view_videocapture, container);
		previewView = (SurfaceView) findViewById(R.id.videocapture_preview_sv);
		recordButton = (ImageView) findViewById(R.id.videocapture_recordbtn_iv);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		previewView.getHolder().addCallback(this);
		recordButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setDisplayOrientation(90);
		if (surfaceReady) {
			startPreview(previewView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (recording) {
			// Leaving mid-recording drops the clip.
			releaseRecorder();
			new File(videoPath).delete();
		}
		releaseCamera();
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startRecording() {
		new File(videoPath).delete();
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setVideoSize(640, 480);
		recorder.setVideoEncodingBitRate(1500 * 1000);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOrientationHint(90);
		recorder.setMaxDuration(MAX_DURATION_MS);
		recorder.setOnInfoListener(this);
		recorder.setOutputFile(videoPath);
		recorder.setPreviewDisplay(previewView.getHolder().getSurface());
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			releaseRecorder();
			return;
		}
		recording = true;
		recordButton.setSelected(true);
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	private void stopRecording() {
		chronometer.stop();
		recordButton.setSelected(false);
		boolean saved = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// Stopping right after the start leaves no valid file.
			e.printStackTrace();
			saved = false;
		}
		releaseRecorder();
		if (!saved) {
			new File(videoPath).delete();
			return;
		}
		RecordedVideo status = new RecordedVideo();
		status.videoPath = videoPath;
		// Always recorded upright (setOrientationHint(90)).
		status.isPortrait = true;
		EventBus.getDefault().post(status, "videoRecorded");
		finish();
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
			// Takes the camera back from the recorder.
			camera.lock();
		}
		recording = false;
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (recording) {
			stopRecording();
		} else {
			startRecording();
		}
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recording) {
			stopRecording();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
