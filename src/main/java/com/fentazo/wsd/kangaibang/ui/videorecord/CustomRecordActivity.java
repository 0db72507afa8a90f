/*
 * Drives one camera and one MediaRecorder through a fixed cycle: the surface callback opens the
 * camera and starts the preview, a tap on the start label unlocks the camera and begins recording,
 * and a second tap or the time limit stops it. The recorder field doubles as the recording flag,
 * since every stop or failure path sets it back to null. On success both are released before the
 * path is sent on; a failed or too-short take keeps the camera open for another try.
 */
package com.fentazo.wsd.kangaibang.ui.videorecord;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fentazo.wsd.kangaibang.R;
import com.fentazo.wsd.kangaibang.ui.circle.topic.NoteActivity;
import com.fentazo.wsd.kangaibang.utils.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Records a short video (at most MAX_DURATION) with the back camera and hands its path back to
 * NoteActivity as the "mVideoPath" extra; NoteActivity, brought back to the top, reads it in
 * onNewIntent.
 */
public class CustomRecordActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Ten seconds in milliseconds, the unit MediaRecorder.setMaxDuration expects.
     */
    private static final int MAX_DURATION = 10 * 1000;

    private SurfaceView record_sv;
    private TextView record_tv_start;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_record);
        record_sv = (SurfaceView) findViewById(R.id.record_sv);
        record_tv_start = (TextView) findViewById(R.id.record_tv_start);
        record_sv.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // While recording the camera is left open for the recorder; onDestroy releases it then.
        if (recorder == null) {
            releaseCamera();
        }
    }

    private void openCamera() {
        if (camera == null) {
            // Camera.open() with no index opens the first back-facing camera; the 90 degree turn
            // shows its preview upright in portrait.
            camera = Camera.open();
            camera.setDisplayOrientation(90);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets openCamera open the camera again later.
            camera = null;
        }
    }

    //开始录制
    private void startRecord() {
        openCamera();
        // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks it
        // again.
        camera.unlock();
        videoPath = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs this order: sources before the output format, encoders after it, and
        // all settings before prepare().
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Tags the file to play rotated 90 degrees, matching the preview's display turn.
        recorder.setOrientationHint(90);
        recorder.setMaxDuration(MAX_DURATION);
        recorder.setOutputFile(videoPath);
        recorder.setPreviewDisplay(record_sv.getHolder().getSurface());
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // Reaching MAX_DURATION stops the take the same way as a second tap, so the video
                // is handed on without a tap.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord();
                }
            }
        });
        try {
            recorder.prepare();
            recorder.start();
            record_tv_start.setText("停止");
        } catch (IOException | RuntimeException e) {
            // Clearing the recorder on failure lets the next tap start over instead of calling
            // stop.
            releaseRecorder();
            showToast("无法录制视频");
        }
    }

    //停止录制, 把视频交给发帖页
    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to write.
            releaseRecorder();
            // The partial file is deleted and the camera stays open, so the user can record again
            // at once.
            new File(videoPath).delete();
            record_tv_start.setText("录制");
            showToast("录制时间太短");
            return;
        }
        releaseRecorder();
        releaseCamera();
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra("mVideoPath", videoPath);
        // CLEAR_TOP removes the activities above an existing NoteActivity; finish() still ends
        // this one when NoteActivity was not in the task and a new one is made.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseRecorder();
        releaseCamera();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_tv_back:
                finish();
                break;
            case R.id.record_tv_start:
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
                break;
        }
    }
}
