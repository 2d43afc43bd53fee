/*
 * Plays the video whose address comes in the "videoUrl" extra, with the system MediaController for
 * seeking and pausing. The "title" extra is shown above the video. Playback starts in onCreate and
 * is paused in onPause.
 */
package com.ralrora.assistantaz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

/**
 * 播放素材视频：extras "videoUrl" 视频地址，"title" 标题（素材文案）
 */
public class VideoActivity extends BaseActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The caller must supply videoUrl. start() is called at once, and playback begins when the
        // VideoView has prepared the source.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the current position. Nothing in this class resumes playback, so the user
        // restarts it from the controller.
        videoView.pause();
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
