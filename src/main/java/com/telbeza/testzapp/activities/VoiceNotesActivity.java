/*
 * Records, plays back and deletes a single voice note kept as an .m4a file whose path comes from
 * intent extras. onCreate reads the extras, finds the views, schedules a hint popup, disables
 * play, delete and done, resolves or creates the note path, preloads a player and then wires the
 * buttons; createOrLoadNotes must run after initViews because it changes button states. Record and
 * play toggle through the flags mIsRecording, mIsPlaying and mIsPlayerPaused, and each locks out
 * the other's buttons, while one-second Timers update an mm:ss label on the UI thread. Cancel and
 * back delete the file when no note existed on entry, done keeps it, and onDestroy releases the
 * timers, recorder and player.
 */
package com.telbeza.testzapp.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.util.Constants;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceNotesActivity extends Activity {
    private MediaRecorder mAudioRecorder;
    private MediaPlayer mMediaPlayer;

    /**
     * mIsRecording and mIsPlaying drive the two toggle buttons; mIsPlayerPaused tells play whether
     * to resume the current player or build a new one from the file.
     */
    private boolean mIsRecording = false;
    private boolean mIsPlaying = false;

    Button mDoneBtn, mCancelBtn, mDeleteBtn, mPlayBtn, mRecordBtn;
    private TextView mPlayOrRecordTime;
    /**
     * Wall-clock start times from which the timer tasks compute elapsed seconds; the player's
     * start is shifted back by the playback position so a resumed count carries on.
     */
    private long mPlayerStartTime;
    private long mRecordingStartTime;
    private String notesCategory;
    private String notesTitle;
    private String notesFilePath;
    private String notesDirPath;
    /**
     * True when the note file was on disk at load; cancel and back delete the file only when this
     * is false, so a file first created in this session is removed and one that was already there
     * is not deleted.
     */
    private boolean noteExists;
    private Context mContext;
    private String sectionTitle;
    private RelativeLayout mPopupContainer;
    private View mPopupView;
    private PopupWindow mPopupWindow;
    /**
     * Tracks whether the hint popup is up, so the tap handlers dismiss it only while it is shown.
     */
    private boolean mIsPopShown;
    private Timer mRecordTimer;
    private Timer mPlayerTimer;
    private boolean mIsPlayerPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notes);
        mContext = getApplicationContext();
        notesTitle = getIntent().getStringExtra("notes_title");
        notesCategory = getIntent().getStringExtra("notes_category");
        sectionTitle = getIntent().getStringExtra("section_text");
        if (sectionTitle != null) {
            // The section text arrives with "%20" for spaces; only that escape is decoded, and the
            // result becomes the file name of a section note.
            sectionTitle = sectionTitle.replace("%20", " ");
        }
        initViews();
        setupAndDisplayPopup();
        disablePlayDeleteAndDoneButtons();
        createOrLoadNotes();
        setButtonActions();
    }

    private void initViews() {
        mCancelBtn = findViewById(R.id.btn_cancel);
        mDoneBtn = findViewById(R.id.btn_done);
        mPlayBtn = findViewById(R.id.btn_play);
        mRecordBtn = findViewById(R.id.btn_record);
        mDeleteBtn = findViewById(R.id.btn_delete);
        mPlayOrRecordTime = findViewById(R.id.txt_time);
    }

    private void setupAndDisplayPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mPopupContainer = (RelativeLayout) layoutInflater.inflate(R.layout.activity_voice_notes,
                null).findViewById(R.id.popup_container);
        mPopupView = layoutInflater.inflate(R.layout.popup_audio_record, null);
        mPopupWindow = new PopupWindow(
                mPopupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Both delays are measured from this moment, so unless it is tapped away the popup stays
        // up for the difference between the two constants.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showPopup();
            }
        }, Constants.DELAY_POPUP_AUDIO_RECORD);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissPopUp();
            }
        }, Constants.DURATION_POPUP_AUDIO_RECORD);

        mPopupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsPopShown) {
                    dismissPopUp();
                }
            }
        });

        mPopupContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsPopShown) {
                    mPopupWindow.dismiss();
                    mPopupContainer.setVisibility(View.INVISIBLE);
                    mIsPopShown = false;
                }
            }
        });

    }

    private void showPopup() {
        mPopupContainer.setVisibility(View.VISIBLE);
        // Centered horizontally and offset 100 pixels vertically.
        mPopupWindow.showAtLocation(mPopupView, Gravity.CENTER_HORIZONTAL, 0, 100);
        mIsPopShown = true;
    }

    public void dismissPopUp() {
        // Does nothing when no popup window has been created.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupContainer.setVisibility(View.INVISIBLE);
            mIsPopShown = false;
        }
    }

    private void createOrLoadNotes() {
        try {
            String productUuid = getResources().getString(R.string.productUUID);
            // Notes live in a per-product store found from the productUUID string resource; the
            // store directory is created on first use.
            notesDirPath = TitleSchemaHelper.getNotesStorePath(mContext, productUuid);
            File notesDir = new File(notesDirPath);
            if (!notesDir.exists()) {
                TitleSchemaHelper.createNotesStorePath(mContext, productUuid);
            }

            // A topic note is one file named after the title, for example <store>/Cells.m4a; a
            // section note goes in a subfolder named after the title, with the section text as the
            // file name, for example <store>/Cells/Cell wall.m4a.
            if (notesCategory.equals("topic_notes")) {
                //Create notes path
                notesFilePath = notesDirPath + File.separator + notesTitle + ".m4a";
            } else if (notesCategory.equals("section_notes")) {
                //Create directory with notes title
                File dir = new File(notesDirPath + File.separator + notesTitle);
                if (!dir.exists()) {
                    // mkdir creates only this last level and relies on the store directory made
                    // above; its result is not checked.
                    dir.mkdir();
                }

                notesFilePath = dir.getPath() + File.separator + sectionTitle + ".m4a";

            }
            //If notes exists
            File noteFile = new File(notesFilePath);
            // For a note already on disk both enable helpers run, so play, record, delete and done
            // are all turned on.
            if (noteFile.exists()) {
                noteExists = true;
                mPlayBtn.setBackgroundResource(R.drawable.play_audio_enabled);
                mIsPlaying = false;
                //Enable play, record and delete buttons
                enablePlayDeleteAndDoneButtons();
                enableRecordDeleteAndDoneButtons();
            } else {
                if (notesCategory.equals("topic_notes")) {
                    noteExists = false;
                } else if (notesCategory.equals("section_notes")) {
                    noteExists = false;
                }
            }
            //Get reference to media player
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(notesFilePath);
            mMediaPlayer.prepare();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private void setButtonActions() {
        mRecordBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap starts recording and the second stops it; without the microphone
                // permission, the request dialog is shown and nothing is recorded.
                if (!mIsRecording) {
                    //When record button is clicked for the first time
                    if (ContextCompat.checkSelfPermission(VoiceNotesActivity.this,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        checkForRecordAudioPermission();
                        return;
                    }

                    mAudioRecorder = new MediaRecorder();
                    mAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    // Source, output format and encoder are set in the order MediaRecorder
                    // requires, all before setOutputFile and prepare.
                    mAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                    // Recording to notesFilePath overwrites any earlier audio of the same note.
                    mAudioRecorder.setOutputFile(notesFilePath);
                    try {
                        mAudioRecorder.prepare();
                        mAudioRecorder.start();

                    } catch (IllegalStateException ise) {

                        ise.printStackTrace();
                    } catch (IOException ioe) {

                        ioe.printStackTrace();
                    }

                    //Disable the play, delete and done button
                    disablePlayDeleteAndDoneButtons();
                    mRecordBtn.setBackgroundResource(R.drawable.record_audio_selected);
                    mIsRecording = true;
                    mRecordingStartTime = System.currentTimeMillis();
                    // Cleared so that the next play tap rebuilds the player from the new recording
                    // instead of resuming the old one.
                    mIsPlayerPaused = false;
                    //TimeKeeper
                    mRecordTimer = new Timer();
                    // First tick at once, then one every second.
                    mRecordTimer.schedule(new recordingTimerTask(), 0, 1000);

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.start_audio_record), Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // stop throws a RuntimeException when no valid audio was captured, such as
                        // a stop right after start; the finally block releases the recorder either
                        // way and drops the reference.
                        mAudioRecorder.stop();
                    } catch (RuntimeException ise) {

                        ise.printStackTrace();
                    } finally {
                        mAudioRecorder.release();
                        mAudioRecorder = null;
                    }

                    //Enable play, delete and done button
                    enablePlayDeleteAndDoneButtons();
                    mRecordBtn.setBackgroundResource(R.drawable.record_audio_enabled);
                    mIsRecording = false;
                    mRecordTimer.cancel();
                    mRecordTimer.purge();

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.stop_audio_record), Toast.LENGTH_SHORT).show();
                }

            }

            class recordingTimerTask extends TimerTask {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Checked because a tick already queued on the UI thread can still run
                            // after the timer is cancelled. Example: 75,400 ms elapsed gives 75 s,
                            // so min 1 and sec 15 show as 01:15.
                            if (mIsRecording) {
                                long millis = System.currentTimeMillis() - mRecordingStartTime;
                                int playedTime = (int) (millis / 1000);
                                int min = playedTime / 60;
                                int sec = playedTime % 60;
                                mPlayOrRecordTime
                                        .setText(String.format("%02d:%02d", min, sec));
                            }
                        }

                    });

                }

            }
        });

        mDeleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The file is removed but the screen stays open; no other button sets a result, so
                // the code 9 result with "action_deleted" set here is what the caller receives
                // when the screen later closes.
                deleteAudioFile();
                //Disable play, delete and done button
                disablePlayDeleteAndDoneButtons();

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.delete_audio_record), Toast.LENGTH_SHORT).show();
                Intent resultData = new Intent();
                resultData.putExtra("notes_action", "action_deleted");
                setResult(9, resultData);

            }
        });

        mPlayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) throws IllegalArgumentException, SecurityException, IllegalStateException {
                // Three cases: while playing, a tap pauses; while paused, it resumes the same
                // player where it stopped; otherwise it builds a new player from the current file.
                if (!mIsPlaying) {
                    if (!mIsPlayerPaused) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                        }
                        mMediaPlayer = new MediaPlayer();
                        try {
                            mMediaPlayer.setDataSource(notesFilePath);
                            mMediaPlayer.prepare();
                        } catch (IOException ioe) {

                            ioe.printStackTrace();
                            // On a load failure the player is dropped and the tap returns before
                            // any flag or button changes.
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            return;
                        }
                    }
                    mIsPlayerPaused = false;
                    mIsPlaying = true;
                    mPlayBtn.setBackgroundResource(R.drawable.pause_audio_enabled);

                    mMediaPlayer.start();

                    //Disable the record, delete and done button
                    disableRecordDeleteAndDoneButtons();

                    // Example: resuming at position 30,000 ms puts the start 30 s in the past, so
                    // the next tick shows 00:30 instead of restarting at 00:00.
                    mPlayerStartTime = System.currentTimeMillis() - mMediaPlayer.getCurrentPosition();
                    mPlayerTimer = new Timer();
                    mPlayerTimer.schedule(new playerTimerTask(), 0, 1000);

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.play_audio_record), Toast.LENGTH_SHORT).show();
                } else {
                    mPlayBtn.setBackgroundResource(R.drawable.play_audio_enabled);

                    mMediaPlayer.pause();
                    mIsPlaying = false;
                    mIsPlayerPaused = true;
                    enableRecordDeleteAndDoneButtons();
                    mPlayerTimer.cancel();
                    mPlayerTimer.purge();

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pause_audio_record), Toast.LENGTH_SHORT).show();
                }

                // Registered again on every tap; on completion mIsPlaying clears while
                // mIsPlayerPaused stays false, so the next play tap reloads the file from the
                // start.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mPlayBtn.setBackgroundResource(R.drawable.play_audio_enabled);
                        mIsPlaying = false;
                        enableRecordDeleteAndDoneButtons();
                        mPlayerTimer.cancel();
                        mPlayerTimer.purge();

                    }
                });
            }

            class playerTimerTask extends TimerTask {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            // Same elapsed-seconds to mm:ss formatting as the recording timer.
                            if (mIsPlaying) {
                                long millis = System.currentTimeMillis() - mPlayerStartTime;
                                int playedTime = (int) (millis / 1000);
                                int min = playedTime / 60;
                                int sec = playedTime % 60;
                                mPlayOrRecordTime
                                        .setText(String.format("%02d:%02d", min, sec));
                            }
                        }
                    });

                }

            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Delete the newly created notes if no notes existed before
                if (!noteExists) {
                    deleteAudioFile();
                }
                finish();
            }
        });

        mDoneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {


                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The four helpers come in pairs, play-delete and record-delete, so recording locks out
     * playback and playback locks out recording; done is shown or hidden through visibility rather
     * than its enabled state.
     */
    private void enablePlayDeleteAndDoneButtons() {
        mPlayBtn.setEnabled(true);
        mPlayBtn.setBackgroundResource(R.drawable.play_audio_enabled);
        mDeleteBtn.setEnabled(true);
        mDeleteBtn.setBackgroundResource(R.drawable.delete_audio_enabled);
        mDoneBtn.setVisibility(View.VISIBLE);
    }

    private void disablePlayDeleteAndDoneButtons() {
        mPlayBtn.setEnabled(false);
        mPlayBtn.setBackgroundResource(R.drawable.play_audio_disabled);
        mDeleteBtn.setEnabled(false);
        mDeleteBtn.setBackgroundResource(R.drawable.delete_audio_disabled);
        mDoneBtn.setVisibility(View.GONE);
    }

    private void enableRecordDeleteAndDoneButtons() {
        mRecordBtn.setEnabled(true);
        mRecordBtn.setBackgroundResource(R.drawable.record_audio_enabled);
        mDeleteBtn.setEnabled(true);
        mDeleteBtn.setBackgroundResource(R.drawable.delete_audio_enabled);
        mDoneBtn.setVisibility(View.VISIBLE);
    }

    private void disableRecordDeleteAndDoneButtons() {
        mRecordBtn.setEnabled(false);
        mRecordBtn.setBackgroundResource(R.drawable.record_audio_disabled);
        mDeleteBtn.setEnabled(false);
        mDeleteBtn.setBackgroundResource(R.drawable.delete_audio_disabled);
        mDoneBtn.setVisibility(View.GONE);
    }

    private void deleteAudioFile() {
        // Removes the note file at the resolved path through FileUtils.
        FileUtils.deleteFile(notesFilePath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same rule as cancel: back discards a note that did not exist when the screen opened.
        if (!noteExists) {
            deleteAudioFile();
        }
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled so their threads stop posting label updates; a recorder still
        // running is stopped, with a failure only logged, before the recorder and the player are
        // both released.
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
        }
        if (mPlayerTimer != null) {
            mPlayerTimer.cancel();
        }
        if (mAudioRecorder != null) {
            try {
                mAudioRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a denied permission is asked for again each time the screen
        // comes back to the front.
        checkForRecordAudioPermission();

    }

    private void checkForRecordAudioPermission() {
        boolean hasRecordAudioPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        if (!hasRecordAudioPermission) {

            // Request code 8; the record tap checks the permission again itself, so a grant takes
            // effect on the next tap.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    8);
        }
    }
}
